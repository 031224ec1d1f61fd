/*
 * Reads the status block and three strings. optString turns each missing string into an empty one,
 * so none of them is null.
 */
package unnamed;

/** The reply of /utility/Update: the new version's size, change log and download URL. */
public final class UpdateInfo {
	public ActionResult status;
	public String size;
	public String changeLog;
	public String downloadUrl;

	public UpdateInfo(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		size = r.json.optString("size");
		changeLog = r.json.optString("changeLog");
		downloadUrl = r.json.optString("downloadUrl");
	}
}
