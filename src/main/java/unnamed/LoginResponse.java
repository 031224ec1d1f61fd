/*
 * Parses a login reply into its status, the message string and the boolean stored under the key
 * "a"; absent keys give "" and false.
 */
package unnamed;

/** Reply of a login: the password login (passport) and the phone-code login (weshop). */
public final class LoginResponse {
	public ActionResult status;
	/** The login string (session) that the password login keeps. */
	public String message;
	/** True when the phone-code login has logged in. */
	public boolean loggedIn;

	public LoginResponse(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		message = r.json.optString("message");
		loggedIn = r.json.optBoolean("a");
	}
}
