/*
 * Reads a freight's type, text and optional fee from a JSON object.
 */
package unnamed;

import org.json.JSONObject;

/** Freight type (-1 or 0 free, 1 a fee), its text and the fee. */
public class FreightInfo {
	public int type;
	public String text;
	public Fee fee;

	public FreightInfo(JSONObject o) {
		type = o.optInt("type");
		text = o.optString("text");
		// fee stays null when the reply has no fee object, so readers must check it before use.
		if (o.optJSONObject("fee") != null)
			fee = new Fee(o.optJSONObject("fee"));
	}

	public static final class Fee {
		public String amount;
		private String text;

		Fee(JSONObject o) {
			amount = o.optString("amount");
			text = o.optString("text");
		}

		public String getDisplayText() {
			return text;
		}
	}
}
