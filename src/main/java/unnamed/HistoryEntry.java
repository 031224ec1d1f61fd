/*
 * An immutable record of one page in the back history: its address and two flags, set once by the
 * constructor.
 */
package unnamed;

/** A page of a web view's back history: its address, and whether it is the loaded content or a web page. */
public final class HistoryEntry {
	public final String url;
	public final boolean content;
	public final boolean web;

	public HistoryEntry(String url, boolean content, boolean web) {
		this.url = url;
		this.content = content;
		this.web = web;
	}
}
