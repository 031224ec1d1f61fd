/*
 * Parses one cart row from a JSON object into public fields, and any missing key falls back to the
 * org.json default. The caller passes in the currency symbol, and the row's subtotal Amount keeps
 * it.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A row of the cart: goods (name set: price and quantity) or a shop's summary (name null: specs,
 * count, subtotal, its promotions).
 */
public class CartItem {
	public long itemId;
	public String name;
	public String specs;
	public int quantity;
	public String hint;
	public Amount subtotal;
	public boolean hasPromotion;
	public int groupId;
	public int tagType;
	public String tag;
	public int discountType;
	public String discount;
	public double price;

	public CartItem(JSONObject o, String symbol) {
		itemId = o.optLong("itemId");
		// The null default keeps name null when the key is absent, and that null is what tells a
		// shop summary row from a goods row.
		name = o.optString("name", null);
		specs = o.optString("specs");
		quantity = o.optInt("quantity");
		hint = o.optString("hint");
		// A missing subtotal or price reads as 0 rather than NaN.
		subtotal = new Amount(symbol, o.optDouble("subtotal", 0));
		hasPromotion = o.optBoolean("hasPromotion");
		groupId = o.optInt("groupId");
		tagType = o.optInt("tagType");
		tag = o.optString("tag");
		discountType = o.optInt("discountType");
		discount = o.optString("discount");
		price = o.optDouble("price", 0);
	}

	/** A sum of money with its symbol. */
	public static final class Amount {
		public String symbol;
		public double value;

		public Amount(String symbol, double value) {
			this.symbol = symbol;
			this.value = value;
		}

		/**
		 * Prints two decimals after the symbol, so symbol "$" and value 3.5 give "$3.50";
		 * String.format uses the default locale, so the decimal separator may be a comma.
		 */
		public String format() {
			return symbol + String.format("%.2f", value);
		}
	}
}
