/*
 * Reads a topic row from JSON. A missing action object becomes an ActionItem built from an empty
 * object, so action is never null.
 */
package unnamed;

import org.json.JSONObject;

/** A row of a topic list. */
public final class TopicEntry {
	public String title;
	public int replies;
	public ActionItem action;

	public TopicEntry(JSONObject o) {
		title = o.optString("title");
		replies = o.optInt("replies");
		action = new ActionItem(o.optJSONObject("action") == null ? new JSONObject() : o.optJSONObject("action"));
	}
}
