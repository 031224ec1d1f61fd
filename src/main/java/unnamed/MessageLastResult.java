/*
 * Parses a conversations page into its status, one MessageLastItem per items entry (an empty list
 * when the array is absent) and the paging read by Paging.of.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/** A page of the user's conversations. */
public final class MessageLastResult {
	public ActionResult status;
	public ArrayList items = new ArrayList();
	public Paging pageInfo;

	public MessageLastResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONArray a = r.json.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new MessageLastItem(a.optJSONObject(i)));
		pageInfo = Paging.of(r.json, "pageInfo");
	}
}
