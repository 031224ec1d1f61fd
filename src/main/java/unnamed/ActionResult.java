/*
 * Reads the status object with opt calls: missing keys give false, an empty message and an empty
 * item list, so a partial status still builds.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The "StatusInfo" of a reply: success and message, and for an executed action its result list. */
public final class ActionResult implements Serializable {
	public boolean success;
	public String message;
	public ArrayList actionItems;
	public boolean allLoaded;

	public ActionResult(JSONObject o) {
		success = o.optBoolean("success");
		message = o.optString("message");
		actionItems = ActionItem.list(o.optJSONArray("actionItems"));
		allLoaded = o.optBoolean("allLoaded");
	}
}
