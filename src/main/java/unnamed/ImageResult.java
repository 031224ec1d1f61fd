package unnamed;

/** The reply to collect or un-collect: the favourite made, or the target to collect again. */
public class ImageResult {
	public ActionResult status;
	public WeShopDetailData.CollectTarget collectTarget;
	public WeShopDetailData.CollectTarget favorite;
}
