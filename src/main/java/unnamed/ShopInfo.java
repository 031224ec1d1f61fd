/*
 * Copies a shop's fields from a JSON object. Each missing string becomes empty and each missing
 * number becomes 0, so no field is left null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The detail of a nearby shop. */
public final class ShopInfo implements Serializable {
	public int id;
	public String name;
	public String logoUrl;
	public String businessHours;
	public String address;
	public String summary;
	public String phone;
	public String detailUrl;
	public String discountInfo;
	public int discountType;

	/**
	 * The constructor is package-private, so only this package builds instances.
	 */
	ShopInfo(JSONObject o) {
		id = o.optInt("id");
		name = o.optString("name");
		logoUrl = o.optString("logoUrl");
		businessHours = o.optString("businessHours");
		address = o.optString("address");
		summary = o.optString("summary");
		phone = o.optString("phone");
		detailUrl = o.optString("detailUrl");
		discountInfo = o.optString("discountInfo");
		discountType = o.optInt("discountType");
	}
}
