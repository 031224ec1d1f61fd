/*
 * Parses a screen reply: its status, type and title, the source items of a form, and three
 * ActionItem lists for buttons, list items and menu cells.
 */
package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/** The screen of an action: a form of source items (type 0) or a list, with its buttons. */
public final class ItemGroup implements Serializable {
	public ActionResult status;
	public int type;
	public String title;
	public ArrayList sourceItems = new ArrayList();
	public ArrayList buttons;
	public ArrayList items;
	/** The cells of the screen's menu bar. */
	public ArrayList menuItems;

	public ItemGroup(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		type = r.json.optInt("type");
		title = r.json.optString("title");
		JSONArray a = r.json.optJSONArray("sourceItems");
		// A missing sourceItems array leaves the list empty rather than null.
		for (int i = 0; a != null && i < a.length(); i++)
			sourceItems.add(new SourceItem(a.optJSONObject(i)));
		buttons = ActionItem.list(r.json.optJSONArray("buttons"));
		items = ActionItem.list(r.json.optJSONArray("items"));
		menuItems = ActionItem.list(r.json.optJSONArray("menuItems"));
	}
}
