/*
 * Built from one ActionItem: the URL is copied, the flags and icon values come from actionParam
 * through param, and the item is added to items.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How HTML mode shows a page: its address, whether its tool bar can be used and hides itself, and
 * the promo icon over it (clickable when extCommand is 0). Read from the action's parameters
 * ("&Editable=0", "&AutoHide=0", "&Icon=url", "&IconCmd=n").
 */
public final class HtmlPageConfig implements Serializable {
	public String url;
	public boolean editable;
	public boolean autoHideToolbar;
	public String iconUrl;
	public int extCommand;
	public ArrayList items = new ArrayList();

	public HtmlPageConfig(ActionItem item) {
		url = item.url;
		// Only an explicit 0 turns a flag off; a missing key gives "" and so true. For example,
		// "&Editable=0&AutoHide=1" gives editable false and autoHideToolbar true.
		editable = !"0".equals(param(item.actionParam, "Editable"));
		autoHideToolbar = !"0".equals(param(item.actionParam, "AutoHide"));
		iconUrl = param(item.actionParam, "Icon");
		// A missing IconCmd gives 0 and "&IconCmd=3" gives 3; a value that is not an integer makes
		// parseInt throw.
		extCommand = "".equals(param(item.actionParam, "IconCmd")) ? 0 : Integer.parseInt(param(item.actionParam, "IconCmd"));
		items.add(item);
	}

	/** The value of key in "&k=v&k2=v2", or "". */
	static String param(String params, String key) {
		// Null params count as empty. Splitting "&Icon=a.png&IconCmd=3" gives "", "Icon=a.png" and
		// "IconCmd=3"; matching on key plus "=" keeps Icon from matching IconCmd, and the first
		// match wins.
		for (String kv : (params == null ? "" : params).split("&"))
			if (kv.startsWith(key + "="))
				return kv.substring(key.length() + 1);
		return "";
	}
}
