/*
 * Wraps a reply parsed into a JSONObject. The constructor throws when the text is not a JSON
 * object, and getObject returns a fresh empty object for a missing key, so readers can call the
 * opt methods.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A backend reply: the JSON object, with its parts read by the response classes.
 */
public final class HttpJsonResult {
	public final JSONObject json;

	public HttpJsonResult(String text) throws Exception {
		json = new JSONObject(text);
	}

	/** The object under name, or an empty one. */
	public final JSONObject getObject(String name) {
		JSONObject o = json.optJSONObject(name);
		return o == null ? new JSONObject() : o;
	}

	public final String toString() {
		return json.toString();
	}
}
