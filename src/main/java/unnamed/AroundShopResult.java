/*
 * Parses the reply that ApiClient.getAroundShops fetches. Each items entry becomes an AroundShop,
 * each categories entry an AroundCategory, and paging comes from Paging.of.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/** A page of nearby shops, the categories to choose from and a notice (info) to show. */
public final class AroundShopResult {
	public ActionResult status;
	public Paging paging;
	public ArrayList items = new ArrayList();
	public ArrayList categories = new ArrayList();
	public String info;

	public AroundShopResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		paging = Paging.of(r.json, "paging");
		JSONArray a = r.json.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++)
			items.add(new AroundShop(a.optJSONObject(i)));
		// The same variable is reused for the second array. A missing array skips its loop, so
		// both lists end up empty rather than null.
		a = r.json.optJSONArray("categories");
		for (int i = 0; a != null && i < a.length(); i++)
			categories.add(new AroundCategory(a.optJSONObject(i)));
		info = r.json.optString("info");
	}
}
