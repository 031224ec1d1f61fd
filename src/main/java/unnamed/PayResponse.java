/*
 * Parses the status, the pay body and the sign key. The null fallback leaves payData null when the
 * reply lacks it.
 */
package unnamed;

/** The pay body of an action for a pay plug-in, and the key its result is signed with. */
public class PayResponse {
	public ActionResult status;
	public String payData;
	public String signKey;

	public PayResponse(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		payData = r.json.optString("payData", null);
		signKey = r.json.optString("signKey");
	}
}
