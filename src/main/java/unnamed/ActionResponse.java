/*
 * Wraps the "StatusInfo" object of a reply as an ActionResult; nothing else in the reply is read.
 */
package unnamed;

/** The reply of an executed action: its result list is in the status. */
public final class ActionResponse {
	public ActionResult result;

	public ActionResponse(HttpJsonResult r) {
		result = new ActionResult(r.getObject("StatusInfo"));
	}
}
