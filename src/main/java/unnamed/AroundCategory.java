/*
 * Copies one category entry; a missing id reads as 0, the all-categories value.
 */
package unnamed;

import org.json.JSONObject;

/** A category of nearby shops; id 0 is every category. */
public final class AroundCategory {
	public int id;
	public String name;

	AroundCategory(JSONObject o) {
		id = o.optInt("id");
		name = o.optString("name");
	}
}
