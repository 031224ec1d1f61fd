/*
 * Parses a feed row; a missing action becomes an ActionItem built from an empty object, so action
 * is never null.
 */
package unnamed;

import org.json.JSONObject;

/** A row of a feed list. */
public final class FeedEntry {
	public String title;
	public String content;
	public String image;
	public ActionItem action;

	public FeedEntry(JSONObject o) {
		title = o.optString("title");
		content = o.optString("content");
		image = o.optString("image");
		action = new ActionItem(o.optJSONObject("action") == null ? new JSONObject() : o.optJSONObject("action"));
	}
}
