/*
 * Reply parsing goes through of, which reads a named sub-object. Neither constructor sets loading.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** Paging of a list reply: the page it holds, how many pages there are, and whether more is loading. */
public final class Paging implements Serializable {
	public int currentPage;
	public int pageCount;
	public boolean loading;

	public Paging() {
	}

	Paging(JSONObject o) {
		// Both numbers default to 1, so a reply without them reads as page 1 of 1.
		currentPage = o.optInt("currentPage", 1);
		pageCount = o.optInt("pageCount", 1);
	}

	/** The paging under name, or null when the reply has none. */
	static Paging of(JSONObject o, String name) {
		JSONObject p = o.optJSONObject(name);
		return p == null ? null : new Paging(p);
	}
}
