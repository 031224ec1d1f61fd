/*
 * Reads a pay reply from its JSON: the status block, the body (null when absent) and the key
 * (empty when absent).
 */
package unnamed;

/** The pay body of an order for a pay plug-in, and the key its result is signed with. */
public class ResponseWrapper {
	public ActionResult result;
	public String body;
	public String key;

	public ResponseWrapper(HttpJsonResult r) {
		result = new ActionResult(r.getObject("StatusInfo"));
		body = r.json.optString("body", null);
		key = r.json.optString("key");
	}
}
