/*
 * Serializable receiver address with an empty constructor for new entries and a JSON constructor
 * for server data. String fields start empty, so a new instance holds no null text, and ids start
 * at 0.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A receiver address of the user. */
public class ReceiverInfo implements Serializable {
	public int id;
	public int provinceId;
	public int cityId;
	public int districtId;
	public String postCode = "";
	public String address = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public boolean isDefault;
	public String fullAddress = "";

	public ReceiverInfo() {
	}

	public ReceiverInfo(JSONObject o) {
		// Missing ids read as 0 and a missing isDefault reads as false.
		id = o.optInt("id");
		provinceId = o.optInt("provinceId");
		cityId = o.optInt("cityId");
		districtId = o.optInt("districtId");
		postCode = o.optString("postCode");
		address = o.optString("address");
		receiverName = o.optString("receiverName");
		mobileNumber = o.optString("mobileNumber");
		areaCode = o.optString("areaCode");
		phoneNumber = o.optString("phoneNumber");
		phoneExt = o.optString("phoneExt");
		isDefault = o.optBoolean("isDefault");
		// fullAddress is taken from the reply as it is, not assembled from the other parts.
		fullAddress = o.optString("fullAddress");
	}
}
