package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A field of an action's form. */
public final class SourceItem implements Serializable {
	public String key;
	public String sourceId;
	public String label;
	public String value;

	public SourceItem(JSONObject o) {
		key = o.optString("key");
		sourceId = o.optString("sourceId");
		label = o.optString("label");
		value = o.optString("value");
	}
}
