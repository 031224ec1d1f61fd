/*
 * Holds the id of an order, read as a string, which is "" when absent.
 */
package unnamed;

import org.json.JSONObject;

/** The order that goods belong to. */
public class OrderInfo {
	public String id;

	public OrderInfo(JSONObject o) {
		id = o.optString("id");
	}
}
