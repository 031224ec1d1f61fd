package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A coupon or promotion a shop offers: type 0 none, 1 a discount from a threshold, 3 a discount. */
public class CouponInfo implements Serializable {
	public int id;
	public int type;
	public boolean selected;
	public Value threshold;
	public Value discount;

	public CouponInfo(JSONObject o) {
		id = o.optInt("id");
		type = o.optInt("type");
		selected = o.optBoolean("selected");
		threshold = new Value(o.optString("threshold", "0"));
		discount = new Value(o.optString("discount", "0"));
	}

	/** An amount as the server wrote it. */
	public static final class Value implements Serializable {
		public String value;

		public Value(String value) {
			this.value = value;
		}
	}
}
