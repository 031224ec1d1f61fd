/*
 * Parses an order detail reply into its status, one OrderItem per items entry, the summary and
 * footer as three-line groups, and the action list read by ActionItem.list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An order's detail: its goods rows, the summary and footer lines and the order's actions. */
public class OrderDetailData {
	public ActionResult status;
	public List items = new ArrayList();
	public Lines summary;
	public Lines footer;
	public List actions;

	public OrderDetailData(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONArray a = r.json.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new OrderItem(a.optJSONObject(i)));
		summary = new Lines(r.getObject("summary"));
		footer = new Lines(r.getObject("footer"));
		actions = ActionItem.list(r.json.optJSONArray("actions"));
	}

	/**
	 * Three display lines of one block; each is "" when its key is absent.
	 */
	public static final class Lines {
		public String first, second, third;

		Lines(JSONObject o) {
			first = o.optString("first");
			second = o.optString("second");
			third = o.optString("third");
		}
	}
}
