/*
 * Parses one order of my orders into its id, title, status text, time, partner id, one OrderItem
 * per items entry, and its action list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** An order in my orders: its goods and the actions it offers. */
public class OrderGroup {
	public long id;
	public String title;
	public String statusText;
	public Time time;
	public long toUid;
	public List items = new ArrayList();
	public List actions;

	public OrderGroup(JSONObject o) {
		id = o.optLong("id");
		title = o.optString("title");
		statusText = o.optString("statusText");
		time = new Time(o.optString("time"));
		toUid = o.optLong("toUid");
		JSONArray a = o.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new OrderItem(a.optJSONObject(i)));
		actions = ActionItem.list(o.optJSONArray("actions"));
	}

	/** A time as the server wrote it ("yyyy-MM-dd HH:mm:ss"), shown without the seconds. */
	public static final class Time {
		private String text;

		Time(String text) {
			this.text = text;
		}

		public String format() {
			// Keeps the first 16 characters, so a 19-character time loses its seconds and ends at
			// the minutes; shorter text is returned unchanged.
			return text.length() > 16 ? text.substring(0, 16) : text;
		}
	}
}
