/*
 * Holds one page of comments with its paging; both start non-null, and the list starts empty.
 */
package unnamed;

import java.util.ArrayList;

/** A page of comments. */
public class CommentPage {
	public ActionResult status;
	public Paging paging = new Paging();
	public ArrayList<Comment> comments = new ArrayList<Comment>();
}
