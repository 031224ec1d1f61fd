/*
 * Holds a shop page that JsonBinder fills from JSON. The JSON constructor binds a second instance
 * and copies its fields, so a bind failure throws out of the constructor. The no-argument
 * constructor keeps the empty defaults.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop's home page: its name, logo and goods. */
public class ShopHome implements Serializable {
	public ActionResult status;
	public String name = "";
	public String logoUrl = "";
	public String description = "";
	public ArrayList<ShopItem> items = new ArrayList<ShopItem>();

	public ShopHome() {
	}

	public ShopHome(HttpJsonResult r) throws Exception {
		ShopHome h = JsonBinder.bind(ShopHome.class, r.json);
		status = h.status;
		name = h.name;
		logoUrl = h.logoUrl;
		description = h.description;
		items = h.items;
	}
}
