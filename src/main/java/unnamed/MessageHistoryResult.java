/*
 * Parses a chat page reply into its status, one MessageHistoryItem per items entry, one
 * MessageHistoryUser per users entry and the paging that Paging.of reads from pageInfo.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/** A page of a chat, newest first, with the members that wrote in it. */
public final class MessageHistoryResult {
	public ActionResult status;
	public ArrayList<MessageHistoryItem> items = new ArrayList<MessageHistoryItem>();
	public ArrayList<MessageHistoryUser> users = new ArrayList<MessageHistoryUser>();
	public Paging pageInfo;

	public MessageHistoryResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONArray a = r.json.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new MessageHistoryItem(a.optJSONObject(i)));
		// The array variable is reused for users; a missing array skips its loop and leaves that
		// list empty, never null.
		a = r.json.optJSONArray("users");
		for (int i = 0; a != null && i < a.length(); i++)
			users.add(new MessageHistoryUser(a.optJSONObject(i)));
		pageInfo = Paging.of(r.json, "pageInfo");
	}
}
