/*
 * Holds one tracking step read from JSON; dateLabel starts empty and is not set here.
 */
package unnamed;

import org.json.JSONObject;

/** One tracking step: its time ("yyyy-MM-dd HH:mm:ss"), text and the date label the list shows. */
public class LogisticItem {
	public String time;
	public String content;
	public String dateLabel = "";

	public LogisticItem(JSONObject o) {
		time = o.optString("time");
		content = o.optString("content");
	}
}
