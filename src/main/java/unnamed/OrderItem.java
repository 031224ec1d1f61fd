/*
 * Reads one goods row of an order from JSON, including its ids, texts, price, quantity and
 * actions.
 */
package unnamed;

import org.json.JSONObject;

import java.util.List;

/** Goods of an order, or (orderInfo null) the summary row of an order's detail. */
public class OrderItem {
	public long itemId;
	public long orderId;
	public String image;
	public String name;
	public OrderInfo orderInfo;
	public String statusText;
	public String title;
	public String subtitle;
	public PriceInfo priceInfo;
	public int quantity;
	public List actions;

	public OrderItem(JSONObject o) {
		itemId = o.optLong("itemId");
		orderId = o.optLong("orderId");
		image = o.optString("image");
		name = o.optString("name");
		// orderInfo stays null when there is no orderInfo object, so code using it must check
		// first.
		if (o.optJSONObject("orderInfo") != null)
			orderInfo = new OrderInfo(o.optJSONObject("orderInfo"));
		statusText = o.optString("statusText");
		title = o.optString("title");
		subtitle = o.optString("subtitle");
		// The price is assembled here rather than parsed: the currency defaults to "¥" when
		// absent, and the amount keeps the server's string, or "" when it is missing.
		priceInfo = new PriceInfo(null);
		priceInfo.code = o.optString("currency", "¥");
		priceInfo.amount = o.optString("price");
		quantity = o.optInt("quantity");
		actions = ActionItem.list(o.optJSONArray("actions"));
	}
}
