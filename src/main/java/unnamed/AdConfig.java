/*
 * Reads the reply's status and its "adConfig" object; the ad's click items go through
 * ActionItem.list, so a missing array gives an empty list.
 */
package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The web container's splash ad (reply of /utility/AdvConfig): type 0 is a clickable image, 1 a
 * plain image; shown at most once per intervalMinutes, for displayDelay ms.
 */
public final class AdConfig {
	public ActionResult status;
	public int type;
	public String imageUrl;
	public ArrayList clickItems;
	public long displayDelay;
	public int backgroundColor;
	public boolean closeOnTouch;
	public long intervalMinutes;

	public AdConfig(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONObject o = r.getObject("adConfig");
		type = o.optInt("type");
		imageUrl = o.optString("imageUrl");
		clickItems = ActionItem.list(o.optJSONArray("clickItems"));
		// Missing keys give a 3000 ms delay, a #000000 background and a 0-minute interval. A color
		// string that Color.parseColor can't read throws, and the whole constructor fails.
		displayDelay = o.optLong("displayDelay", 3000);
		backgroundColor = Color.parseColor(o.optString("backgroundColor", "#000000"));
		closeOnTouch = o.optBoolean("closeOnTouch");
		intervalMinutes = o.optLong("intervalMinutes");
	}
}
