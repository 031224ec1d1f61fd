/*
 * Reads only status and detail from a reply; collectTarget and favorite stay null here, as does
 * every field after the no-argument constructor.
 */
package unnamed;

/**
 * A reply with one object: the member's detail after a visit to a personal center, or after
 * collect and un-collect the favourite made or the target to collect again.
 */
public final class ImageResult {
	public ActionResult status;
	public HomePageData.Account detail;
	public WeShopDetailData.CollectTarget collectTarget;
	public WeShopDetailData.CollectTarget favorite;

	public ImageResult() {
	}

	public ImageResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		detail = HomePageData.Account.of(r.json.optJSONObject("detail"));
	}
}
