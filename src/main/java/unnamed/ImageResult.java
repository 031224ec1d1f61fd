package unnamed;

/** Reply of a visit to a personal center: the member's detail. */
public final class ImageResult {
	public ActionResult status;
	public HomePageData.Account detail;

	public ImageResult(HttpJsonResult r) {
		status = new ActionResult(r.getObject("StatusInfo"));
		detail = HomePageData.Account.of(r.json.optJSONObject("detail"));
	}
}
