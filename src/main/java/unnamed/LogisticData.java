/*
 * Reads a tracking reply into its status and one LogisticItem per entry of info.items, kept in the
 * order the server sends them.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A parcel's tracking: its steps, newest first. */
public class LogisticData {
	public ActionResult status;
	public Info info = new Info();

	public LogisticData(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		// When items is missing the loop runs zero times, so info.items is an empty list, never
		// null.
		JSONArray a = r.getObject("info").optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			info.items.add(new LogisticItem(a.optJSONObject(i)));
	}

	public static final class Info {
		public List items = new ArrayList();
	}
}
