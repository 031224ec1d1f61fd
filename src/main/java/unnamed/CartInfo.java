/*
 * Parses the checkout cart reply that ApiClient.loadCart fetches. The shops are kept as raw JSON
 * for the caller to read.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/** The user's cart as the checkout shows it: its shops, goods, receiver and sums. */
public class CartInfo {
	public ActionResult status;
	public String cartId;
	public String orderIdentity;
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public ActionItem addressAction;
	public String currency;
	public double goodsAmount;
	public double discount;
	public JSONArray shops;

	public CartInfo(HttpJsonResult r) {
		JSONObject o = r.json;
		status = new ActionResult(r.getObject("StatusInfo"));
		cartId = o.optString("cartId");
		orderIdentity = o.optString("orderIdentity");
		hasReceiver = o.optBoolean("hasReceiver");
		// receiver and addressAction stay null when their objects are absent, so callers must test
		// them.
		if (o.optJSONObject("receiver") != null)
			receiver = new ReceiverInfo(o.optJSONObject("receiver"));
		if (o.optJSONObject("addressAction") != null)
			addressAction = new ActionItem(o.optJSONObject("addressAction"));
		// Missing values fall back: currency to ¥, both amounts to 0, and shops to an empty array,
		// so shops is never null.
		currency = o.optString("currency", "¥");
		goodsAmount = o.optDouble("goodsAmount", 0);
		discount = o.optDouble("discount", 0);
		shops = o.optJSONArray("shops") == null ? new JSONArray() : o.optJSONArray("shops");
	}
}
