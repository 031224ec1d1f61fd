/*
 * Reads a coupon list reply. coupons and moreCoupons are null, not empty, when their arrays are
 * missing, because CouponInfo.list returns null in that case.
 */
package unnamed;

import java.util.ArrayList;

/** A page of the user's coupons. */
public final class CouponListResponse {
	public ActionResult status;
	public ArrayList coupons;
	public ArrayList moreCoupons;
	public Paging pageInfo;

	public CouponListResponse(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		coupons = CouponInfo.list(r.json.optJSONArray("coupons"));
		moreCoupons = CouponInfo.list(r.json.optJSONArray("moreCoupons"));
		pageInfo = Paging.of(r.json, "pageInfo");
	}
}
