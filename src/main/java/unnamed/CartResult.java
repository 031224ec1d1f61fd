/*
 * Reads the status and the new cart count from an add-to-cart reply; a missing count reads as 0.
 */
package unnamed;

/** The reply to "add to cart": the cart's new count. */
public class CartResult {
	public ActionResult status;
	public int count;

	public CartResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		count = r.json.optInt("count");
	}
}
