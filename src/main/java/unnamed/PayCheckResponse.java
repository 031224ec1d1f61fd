/*
 * Parses the status and the paid flag; a missing paid field reads as false.
 */
package unnamed;

/** Whether the server has the order paid. */
public class PayCheckResponse {
	public ActionResult status;
	public boolean paid;

	public PayCheckResponse(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		paid = r.json.optBoolean("paid");
	}
}
