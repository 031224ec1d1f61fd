/*
 * Reads a list reply that may carry feeds, topics or both. Each missing array leaves its list
 * empty, and a missing pageCount counts as 1.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/** A page of a feed or topic list, with the list's page count. */
public final class FeedListResult {
	public ActionResult status;
	public ArrayList feeds = new ArrayList();
	public ArrayList topics = new ArrayList();
	public int pageCount;

	public FeedListResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONArray a = r.json.optJSONArray("feeds");
		for (int i = 0; a != null && i < a.length(); i++)
			feeds.add(new FeedEntry(a.optJSONObject(i)));
		a = r.json.optJSONArray("topics");
		for (int i = 0; a != null && i < a.length(); i++)
			topics.add(new TopicEntry(a.optJSONObject(i)));
		pageCount = r.json.optInt("pageCount", 1);
	}
}
