/*
 * Holds one action, read from JSON or set by code. The JSON constructor copies each field with opt
 * reads, so a missing key gives a default value instead of an exception. list turns an array into
 * items, and the ActionGroup, ActionResult and AdConfig readers build their item lists with it.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action of the app's menus: what to load (zid, actionId, sourceId, actionParam) and how it
 * shows (title, icon).
 */
public class ActionItem implements Serializable {
	public int id;
	public int actionType;
	public int zid;
	public int actionId;
	public String sourceId;
	public String actionParam = "";
	public String title = "";
	public String iconUrl = "";
	public String url = "";
	public String serverId = "";
	public int cacheSeconds;
	public int menuType;
	public boolean keepHistory;
	/** Pay actions: the result code of a paid order, and what follows zid in the request. */
	public int uiControl;
	public String zidSuffix = "";
	/** Set once the user confirmed the action. */
	public boolean confirmed;
	/** The tab that shows. */
	public boolean selected;
	/** A review sent through the comment API (not as an order's finish). */
	public boolean apiMode;

	public ActionItem() {
	}

	public ActionItem(JSONObject o) {
		id = o.optInt("id");
		actionType = o.optInt("actionType");
		zid = o.optInt("zid");
		actionId = o.optInt("actionId");
		// Unlike the other strings, a missing sourceId stays null. The plain optString calls give
		// "" for a missing key, which replaces the field's initial value.
		sourceId = o.optString("sourceId", null);
		actionParam = o.optString("actionParam");
		title = o.optString("title");
		iconUrl = o.optString("iconUrl");
		url = o.optString("url");
		serverId = o.optString("serverId");
		cacheSeconds = o.optInt("cacheSeconds");
		menuType = o.optInt("menuType");
		keepHistory = o.optBoolean("keepHistory");
		uiControl = o.optInt("uiControl");
		zidSuffix = o.optString("zidSuffix");
	}

	/** The items of a JSON array, empty when there is none. */
	public static ArrayList list(JSONArray a) {
		ArrayList items = new ArrayList();
		// A null array gives an empty list, never null.
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new ActionItem(a.optJSONObject(i)));
		return items;
	}
}
