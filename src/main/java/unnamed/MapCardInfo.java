/*
 * Copies a place card's six string fields straight from its JSON object; any missing key becomes
 * an empty string.
 */
package unnamed;

import org.json.JSONObject;

/** A place's card: name, line under it, address, phone, photo. */
public final class MapCardInfo {
	public String cardId;
	public String title;
	public String subtitle;
	public String address;
	public String phone;
	public String photo;

	public MapCardInfo(JSONObject o) {
		cardId = o.optString("cardId");
		title = o.optString("title");
		subtitle = o.optString("subtitle");
		address = o.optString("address");
		phone = o.optString("phone");
		photo = o.optString("photo");
	}
}
