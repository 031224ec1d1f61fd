/*
 * Reads the status and the child options of a catalog reply; a missing items array gives an empty
 * list.
 */
package unnamed;

import java.util.ArrayList;

/** The reply of /action/Catalog: the child options of a parent value. */
public final class CatalogResponse {
	public ActionResult status;
	public ArrayList items;

	public CatalogResponse(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		items = CatalogOption.list(r.json.optJSONArray("items"));
	}
}
