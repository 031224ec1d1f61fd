/*
 * Builds one form field from a JSON object. Missing strings become empty, and a missing kind
 * becomes 0, the text field. The options come from CatalogOption.list applied to the options
 * array, which is null when the key is absent.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A field of an action's form. */
public final class SourceItem implements Serializable {
	public String key;
	public String sourceId;
	public String label;
	public String value;
	/** 0 text, 1 spinner, 2 check boxes, 3 comment, 4 photo, 5 file, 6 number. */
	public int kind;
	public String catalogId;
	/** Key of the spinner whose value picks this spinner's options. */
	public String parent;
	public ArrayList options;

	public SourceItem(JSONObject o) {
		key = o.optString("key");
		sourceId = o.optString("sourceId");
		label = o.optString("label");
		value = o.optString("value");
		kind = o.optInt("kind");
		catalogId = o.optString("catalogId");
		parent = o.optString("parent");
		options = CatalogOption.list(o.optJSONArray("options"));
	}
}
