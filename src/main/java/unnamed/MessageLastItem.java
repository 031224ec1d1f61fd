/*
 * Reads one conversation row from its JSON object; missing numbers become 0 and missing strings
 * "", so a row without unreadCount shows 0.
 */
package unnamed;

import org.json.JSONObject;

/** A conversation: the partner (id, title, avatar), the last message and the unread count. */
public final class MessageLastItem {
	public int id;
	public String title;
	public int unreadCount;
	public String content;
	public String timeText;
	public String avatarUrl;

	MessageLastItem(JSONObject o) {
		id = o.optInt("id");
		title = o.optString("title");
		unreadCount = o.optInt("unreadCount");
		content = o.optString("content");
		timeText = o.optString("timeText");
		avatarUrl = o.optString("avatarUrl");
	}
}
