/*
 * Reads a cart submit reply into the status, whether payment is needed, the tids string and the
 * pay-type list that ActionItem.list builds. A missing flag reads as false and a missing tids as
 * an empty string.
 */
package unnamed;

import java.util.ArrayList;

/** The reply to a cart submit: the orders made and how they can be paid. */
public class CartSubmitResult {
	public ActionResult status;
	public boolean needPay;
	public String tids;
	/** The pay types, as items of title and actionType (1..5). */
	public ArrayList payTypes;

	public CartSubmitResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		needPay = r.json.optBoolean("needPay");
		tids = r.json.optString("tids");
		payTypes = ActionItem.list(r.json.optJSONArray("payTypes"));
	}
}
