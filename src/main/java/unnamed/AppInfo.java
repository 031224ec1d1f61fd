/*
 * Parses the reply that ApiClient.getAppInfo fetches; ApiClient also keeps the last one as its
 * menus. Everything is read once in the constructor into public fields.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The app's menus and start-up content, loaded by main. */
public final class AppInfo {
	public ActionResult status;
	public ArrayList actionGroups = new ArrayList();
	public ArrayList actions;
	public boolean hideAccount;
	public Splash splash = new Splash();
	public String homeUrl;
	public String noticeId;
	public String noticeMessage;
	public String noticeUrl;
	public String noticeCheckDate;
	/** The phone login's links: the user agreement and the help page. */
	public String agreementUrl;
	public String helpUrl;

	/**
	 * Missing arrays leave actionGroups empty, missing texts read as empty strings, and a missing
	 * hideAccount reads as false, following org.json's opt defaults. splash is the instance
	 * created with the field, so it is filled in place, not replaced.
	 */
	public AppInfo(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONArray a = r.json.optJSONArray("actionGroups");
		for (int i = 0; a != null && i < a.length(); i++)
			actionGroups.add(new ActionGroup(a.optJSONObject(i)));
		actions = ActionItem.list(r.json.optJSONArray("actions"));
		hideAccount = r.json.optBoolean("hideAccount");
		JSONObject s = r.getObject("splash");
		splash.clickType = s.optInt("clickType");
		splash.imageUrl = s.optString("imageUrl");
		splash.items = ActionItem.list(s.optJSONArray("items"));
		homeUrl = r.json.optString("homeUrl");
		JSONObject n = r.getObject("notice");
		noticeId = n.optString("id");
		noticeMessage = n.optString("msg");
		noticeUrl = n.optString("url");
		noticeCheckDate = n.optString("checkDate");
		agreementUrl = r.json.optString("agreementUrl");
		helpUrl = r.json.optString("helpUrl");
	}

	/** The splash image, and what a tap on it opens. */
	public static final class Splash {
		public int clickType;
		public String imageUrl;
		public ArrayList items;
	}
}
