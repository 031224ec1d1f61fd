/*
 * Reads the status, the showCityPicker flag and every province from a city list reply. Each
 * CityItem parses the cities and districts below it, so one reply yields the whole tree, and a
 * missing cities array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/** The provinces with their cities and districts, for the city picker. */
public class CityListResult implements Serializable {
	public ActionResult status;
	public boolean showCityPicker;
	public ArrayList<CityItem> cities = new ArrayList<CityItem>();

	public CityListResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		showCityPicker = r.json.optBoolean("showCityPicker");
		JSONArray a = r.json.optJSONArray("cities");
		for (int i = 0; a != null && i < a.length(); i++)
			cities.add(new CityItem(a.optJSONObject(i)));
	}
}
