/*
 * Parses the buy-now reply into a status, cart id, name, price, count limits, coupons and the
 * order action, using defaults for missing fields.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/** Goods bought at once: their price, count and coupons, and the action that orders them. */
public class OrderSubmitData {
	public ActionResult status;
	public String cartId;
	public String name;
	public String currency;
	public double price;
	public int count;
	public int max;
	public ArrayList<CouponInfo> coupons = new ArrayList<CouponInfo>();
	public ActionItem actionItem;

	public OrderSubmitData(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		cartId = r.json.optString("cartId");
		name = r.json.optString("name");
		// A missing currency gives ¥, a missing price gives 0, and missing count and max give 1
		// each.
		currency = r.json.optString("currency", "¥");
		price = r.json.optDouble("price", 0);
		count = r.json.optInt("count", 1);
		max = r.json.optInt("max", 1);
		// Without a coupons array, the list stays empty.
		JSONArray a = r.json.optJSONArray("coupons");
		for (int i = 0; a != null && i < a.length(); i++)
			coupons.add(new CouponInfo(a.optJSONObject(i)));
		actionItem = new ActionItem(r.getObject("actionItem"));
	}
}
