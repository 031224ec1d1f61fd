/*
 * Keeps only the reply's StatusInfo object, parsed as an ActionResult.
 */
package unnamed;

/** Reply of the password change. */
public final class PasswordEditResponse {
	public ActionResult status;

	public PasswordEditResponse(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
	}
}
