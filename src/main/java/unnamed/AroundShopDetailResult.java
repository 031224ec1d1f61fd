/*
 * Status is always parsed; shop is built only when status succeeds and the reply holds a shop key.
 */
package unnamed;

/** The reply of a shop's detail; shop is null when it failed. */
public final class AroundShopDetailResult {
	public ActionResult status;
	public ShopInfo shop;

	public AroundShopDetailResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		if (status.success && r.json.has("shop"))
			shop = new ShopInfo(r.json.optJSONObject("shop"));
	}
}
