/*
 * Builds a group from JSON: its id, and items read through ActionItem.list, so a missing items
 * array gives an empty list.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A cell of the action bar: the actions behind it, shown as inner tabs when there are several. */
public final class ActionGroup implements Serializable {
	public int id;
	public ArrayList items;

	public ActionGroup(JSONObject o) {
		id = o.optInt("id");
		items = ActionItem.list(o.optJSONArray("items"));
	}
}
