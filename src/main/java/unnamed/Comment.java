/*
 * Holds one comment's fields with non-null defaults: the text fields start as empty strings and
 * the pictures list starts empty, so a fresh object needs no null checks.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One comment: who wrote it, when, its text and pictures; replyable means the user may delete it. */
public class Comment implements Serializable {
	public long commentId;
	public long replyId;
	public long userId;
	public String nickname = "";
	public String headImageUrl = "";
	public String time = "";
	public String content = "";
	public ArrayList<String> pictures = new ArrayList<String>();
	public int badge;
	public boolean replyable;
	/** The number of approvals ("likes"). */
	public int replyCount;
}
