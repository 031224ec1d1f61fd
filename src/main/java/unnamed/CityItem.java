/*
 * Builds a tree of places from JSON, with each node parsing its own children array recursively,
 * and lets a node be passed through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A province, city or district, with the places under it. */
public class CityItem implements Parcelable, Serializable {
	public String name;
	public int id;
	public ArrayList<CityItem> children = new ArrayList<CityItem>();

	public CityItem(JSONObject o) {
		name = o.optString("name");
		id = o.optInt("id");
		JSONArray a = o.optJSONArray("children");
		// A missing children array leaves the list empty.
		for (int i = 0; a != null && i < a.length(); i++)
			children.add(new CityItem(a.optJSONObject(i)));
	}

	/**
	 * Reads the fields in the order writeToParcel writes them; only name and id travel, so an item
	 * read back has an empty children list.
	 */
	CityItem(Parcel in) {
		name = in.readString();
		id = in.readInt();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeInt(id);
	}

	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
		public CityItem createFromParcel(Parcel in) {
			return new CityItem(in);
		}

		public CityItem[] newArray(int size) {
			return new CityItem[size];
		}
	};
}
