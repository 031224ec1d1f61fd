/*
 * Parses a freight reply into its status and one FreightEntry per element of "entries"; a missing
 * array leaves entries empty, not null.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** The freight of each shop of a cart for one receiver. */
public class FreightResult {
	public ActionResult status;
	public List entries = new ArrayList();

	public FreightResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		JSONArray a = r.json.optJSONArray("entries");
		for (int i = 0; a != null && i < a.length(); i++)
			entries.add(new FreightEntry(a.optJSONObject(i)));
	}
}
