/*
 * Parses a module page reply into its status, title, HTML, background colour and image, and its
 * action items read by ActionItem.list.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A module page: HTML, or (html "") a native page of action links on a background. */
public final class ModulePage implements Serializable {
	public ActionResult status;
	public String title;
	public String html;
	public int backgroundColor;
	public String backgroundImage;
	public ArrayList items;

	public ModulePage(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONObject o = r.json;
		title = o.optString("title");
		html = o.optString("html");
		// The colour is read as a long and cast to int, which keeps the low 32 bits: 0xFF336699
		// sent as 4281558681 becomes the same ARGB int. A missing key gives 0.
		backgroundColor = (int) o.optLong("backgroundColor");
		backgroundImage = o.optString("backgroundImage");
		items = ActionItem.list(o.optJSONArray("items"));
	}
}
