/*
 * Parses one entry. A missing actionItem object is replaced by an empty JSONObject, so actionItem
 * is never null and a click handler can route it.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An entry of the personal center: its title, a line below, and the action it opens. */
public final class PersonalCenterItem implements Serializable {
	public String title;
	public String subtitle;
	public ActionItem actionItem;

	public PersonalCenterItem(JSONObject o) {
		title = o.optString("title");
		subtitle = o.optString("subtitle");
		JSONObject item = o.optJSONObject("actionItem");
		actionItem = new ActionItem(item == null ? new JSONObject() : item);
	}
}
