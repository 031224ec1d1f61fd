/*
 * Reads a content reply into the status, one Page, the two addresses and the page count.
 */
package unnamed;

import java.io.Serializable;

/** A content page's reply: one page of its text, its original and web address, its page count. */
public final class ContentShowInfo implements Serializable {
	public ActionResult status;
	public Page page;
	public String orgUrl;
	public String webUrl;
	public int pageCount;

	public static final class Page implements Serializable {
		public String title;
		public String content;
	}

	public ContentShowInfo(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		page = new Page();
		page.title = r.getObject("page").optString("title");
		page.content = r.getObject("page").optString("content");
		orgUrl = r.json.optString("orgUrl");
		// isNull is true both for a missing key and for a JSON null, so webUrl is null in either
		// case, while orgUrl falls back to an empty string.
		webUrl = r.json.isNull("webUrl") ? null : r.json.optString("webUrl");
		// A missing pageCount means a single page.
		pageCount = r.json.optInt("pageCount", 1);
	}
}
