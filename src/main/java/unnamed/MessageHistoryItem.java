/*
 * Fills a chat message from its JSON object, with missing keys falling back to 0, false or "". The
 * string fields start as "", so an instance made without JSON has no null strings either.
 */
package unnamed;

import org.json.JSONObject;

/** One chat message; the no-arg one (id 0) is the "older messages" row. */
public final class MessageHistoryItem {
	public int id;
	public boolean isSelf;
	public String avatarUrl = "";
	public String content = "";
	public String sendTime = "";
	public int userId;

	public MessageHistoryItem() {
	}

	MessageHistoryItem(JSONObject o) {
		id = o.optInt("id");
		isSelf = o.optBoolean("isSelf");
		avatarUrl = o.optString("avatarUrl");
		content = o.optString("content");
		sendTime = o.optString("sendTime");
		userId = o.optInt("userId");
	}
}
