/*
 * Parses one page of the orders reply into a status, a page count and one OrderGroup per array
 * entry.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** A page of my orders and the number of pages. */
public class OrderListResult {
	public ActionResult status;
	public List<OrderGroup> orders = new ArrayList<OrderGroup>();
	public int totalPages;

	public OrderListResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		// A missing totalPages gives 0.
		totalPages = r.json.optInt("totalPages");
		JSONArray a = r.json.optJSONArray("orders");
		// Without an orders array, the list stays empty.
		for (int i = 0; a != null && i < a.length(); i++)
			orders.add(new OrderGroup(a.optJSONObject(i)));
	}
}
