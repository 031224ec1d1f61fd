/*
 * Parses the status and the generated login string, user name and password; missing fields take
 * optString's default.
 */
package unnamed;

/** Reply of the automatic registration. */
public final class RegResult {
	public ActionResult status;
	public String loginStr;
	public String userName;
	public String password;

	public RegResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		loginStr = r.json.optString("loginStr");
		userName = r.json.optString("userName");
		password = r.json.optString("password");
	}
}
