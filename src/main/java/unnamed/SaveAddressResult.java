/*
 * Reads the status block and the id, which optInt makes 0 when it is absent.
 */
package unnamed;

/** The reply to a new address: its id. */
public class SaveAddressResult {
	public ActionResult status;
	public int id;

	public SaveAddressResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		id = r.json.optInt("id");
	}
}
