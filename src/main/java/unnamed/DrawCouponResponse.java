/*
 * Reads a redeem reply; data stays null unless the reply has a "data" key.
 */
package unnamed;

/** The reply to a redeemed code: the coupon it gave. */
public final class DrawCouponResponse {
	public ActionResult status;
	public CouponInfo data;

	public DrawCouponResponse(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		if (r.json.has("data"))
			data = new CouponInfo(r.json.optJSONObject("data"));
	}
}
