/*
 * Parses one coupon from JSON. The optional parts (extra, discount and action) stay null when
 * their key is absent, and the numeric and boolean fields default to 0 and false. list turns an
 * array into coupons.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coupon: one of the user's (type 1 money off, 2 a gift, 3 balance; a mode other than 0 is the
 * log id of an offer that waits to be accepted or rejected), or one a shop offers at checkout
 * (type 0 none, 1 a discount from a threshold, 3 a discount).
 */
public final class CouponInfo implements Serializable {
	public int id;
	public int type;
	public int mode;
	public boolean selected;
	public String title;
	public Extra extra;
	public Value threshold;
	public Value discount;
	public boolean hasValidity;
	public String validFrom;
	public String validTo;
	public int current;
	public int total;
	public String note;
	public ActionItem action;

	/** The coupon's line of detail. */
	public static final class Extra implements Serializable {
		public String text;

		public final CharSequence getText() {
			return text;
		}
	}

	/** An amount (or the days left of a discount) as the server wrote it. */
	public static final class Value implements Serializable {
		public String value;

		public Value(String value) {
			this.value = value;
		}
	}

	public CouponInfo(JSONObject o) {
		id = o.optInt("id");
		type = o.optInt("type");
		mode = o.optInt("mode");
		selected = o.optBoolean("selected");
		title = o.optString("title");
		if (o.has("extra")) {
			extra = new Extra();
			extra.text = o.optJSONObject("extra").optString("text");
		}
		// A missing threshold reads as the string "0", so threshold is never null.
		threshold = new Value(o.optString("threshold", "0"));
		// discount may come as an object, whose "value" is taken, or as a plain value read as a
		// string; for example {"value":"5"} and 5 both give "5".
		if (o.has("discount"))
			discount = new Value(o.optJSONObject("discount") != null ? o.optJSONObject("discount").optString("value")
					: o.optString("discount"));
		hasValidity = o.optBoolean("hasValidity");
		validFrom = o.optString("validFrom");
		validTo = o.optString("validTo");
		current = o.optInt("current");
		total = o.optInt("total");
		note = o.optString("note");
		// action stays null without the key, so callers must check it before use.
		if (o.has("action"))
			action = new ActionItem(o.optJSONObject("action"));
	}

	/** The coupons of a JSON array, or null when there is none. */
	static ArrayList list(JSONArray a) {
		// Unlike CatalogOption.list, a null array gives null here rather than an empty list.
		if (a == null)
			return null;
		ArrayList items = new ArrayList();
		for (int i = 0; i < a.length(); i++)
			items.add(new CouponInfo(a.optJSONObject(i)));
		return items;
	}
}
