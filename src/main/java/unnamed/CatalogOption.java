/*
 * Holds one option's value and label, and turns a JSON array into a list of options.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One choice of a form's spinner or check boxes. */
public final class CatalogOption implements Serializable {
	public String value;
	public String label;

	public CatalogOption(JSONObject o) {
		value = o.optString("value");
		label = o.optString("label");
	}

	/** The options of a JSON array, empty when there is none. */
	public static ArrayList list(JSONArray a) {
		ArrayList options = new ArrayList();
		// The null check sits in the loop condition, so a null array gives an empty list and never
		// null, unlike CouponInfo.list.
		for (int i = 0; a != null && i < a.length(); i++)
			options.add(new CatalogOption(a.optJSONObject(i)));
		return options;
	}
}
