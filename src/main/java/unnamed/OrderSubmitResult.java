/*
 * Parses the repricing reply into a status plus a promotion Discount and a coupon Discount, each
 * holding a count and a CouponInfo.Value built from a price string.
 */
package unnamed;

import org.json.JSONObject;

/** A buy-now order priced again: its promotion and coupon discounts. */
public class OrderSubmitResult {
	public ActionResult status;
	public Discount promotion;
	public Discount coupon;

	public OrderSubmitResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		promotion = new Discount(r.getObject("promotion"));
		coupon = new Discount(r.getObject("coupon"));
	}

	public static final class Discount {
		public int count;
		public CouponInfo.Value price;

		/**
		 * The argument is dereferenced directly, so a null object throws.
		 */
		Discount(JSONObject o) {
			count = o.optInt("count");
			price = new CouponInfo.Value(o.optString("price"));
		}
	}
}
