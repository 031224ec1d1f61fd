/*
 * Parses one page of a paged list into its status, one ListItemInfo per items entry and, when a
 * paging object is present, the page number and page count.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of a paged list: its rows and, when given, where it is in the list. */
public final class MListResult {
	public ActionResult status;
	public ArrayList items = new ArrayList();
	public Paging paging;

	public static final class Paging {
		public int page;
		public int pageCount;
	}

	public MListResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONArray a = r.json.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new ListItemInfo(a.optJSONObject(i)));
		JSONObject p = r.json.optJSONObject("paging");
		// paging stays null when the reply has no paging object, so readers must check it; absent
		// fields inside it read as 0.
		if (p != null) {
			paging = new Paging();
			paging.page = p.optInt("page");
			paging.pageCount = p.optInt("pageCount");
		}
	}
}
