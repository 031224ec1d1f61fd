/*
 * Reads a chat member from JSON; the join time is kept in a Time holder whose format returns the
 * server text unchanged, or "" when it is absent.
 */
package unnamed;

import org.json.JSONObject;

/** A member of a chat, as its card shows them. */
public final class MessageHistoryUser {
	public int id;
	public String avatarUrl;
	public String name;
	public Time time = new Time();

	/** When the member joined. */
	public static final class Time {
		public String text = "";

		public final CharSequence format() {
			return text;
		}
	}

	MessageHistoryUser(JSONObject o) {
		id = o.optInt("id");
		avatarUrl = o.optString("avatarUrl");
		name = o.optString("name");
		time.text = o.optString("time");
	}
}
