/*
 * Copies one entry of the nearby-shops list. Missing numbers read as 0 and missing texts as empty
 * strings, so no field is left null.
 */
package unnamed;

import org.json.JSONObject;

/** A row of the nearby shops: distance is a ready text. */
public final class AroundShop {
	public int id;
	public String imageUrl;
	public String name;
	public String openHours;
	public String distance;
	public int discountType;

	AroundShop(JSONObject o) {
		id = o.optInt("id");
		imageUrl = o.optString("imageUrl");
		name = o.optString("name");
		openHours = o.optString("openHours");
		distance = o.optString("distance");
		discountType = o.optInt("discountType");
	}
}
