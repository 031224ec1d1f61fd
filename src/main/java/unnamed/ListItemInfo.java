/*
 * Builds one row of a paged list from its JSON object, filling pictures, title, price and action;
 * missing keys give empty values rather than errors.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A row of a paged list: pictures (the first is the icon, "" for none), HTML title, price, action. */
public final class ListItemInfo {
	public List images = new ArrayList();
	public String title;
	public ItemPrice priceInfo;
	public ActionItem action;

	public ListItemInfo(JSONObject o) {
		JSONArray a = o.optJSONArray("images");
		for (int i = 0; a != null && i < a.length(); i++)
			images.add(a.optString(i));
		// An absent or empty images array leaves one "" entry, so after construction images.get(0)
		// is always valid for the icon.
		if (images.isEmpty())
			images.add("");
		title = o.optString("title");
		// priceInfo stays null when the key is absent, so readers must check it; the value is
		// passed on as a string.
		if (o.has("priceInfo"))
			priceInfo = new ItemPrice(o.optString("priceInfo"));
		// An absent action becomes an empty JSONObject, so action is never null after
		// construction.
		action = new ActionItem(o.optJSONObject("action") == null ? new JSONObject() : o.optJSONObject("action"));
	}
}
