/*
 * info starts non-null with an empty url, so callers can compare the url without a null check.
 */
package unnamed;

/** The reply to a posted comment or review: the new comment, and a link to open on failure. */
public class DetailItem {
	public ActionResult status;
	public Comment comment;
	public Info info = new Info();

	public static class Info {
		public String url = "";
	}
}
