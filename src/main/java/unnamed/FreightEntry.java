/*
 * Reads a shop id and its freight from JSON; a missing freight object still yields a FreightInfo,
 * so freight is never null.
 */
package unnamed;

import org.json.JSONObject;

/** One shop's freight. */
public class FreightEntry {
	public int shopId;
	public FreightInfo freight;

	public FreightEntry(JSONObject o) {
		shopId = o.optInt("shopId");
		freight = new FreightInfo(o.optJSONObject("freight") == null ? new JSONObject() : o.optJSONObject("freight"));
	}
}
