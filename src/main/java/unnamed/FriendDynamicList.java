/*
 * Holds one page of the feed: its status, its paging and its items, all serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the friend feed. */
public class FriendDynamicList implements Serializable {
	public ActionResult status;
	public Paging paging = new Paging();
	public ArrayList<DynamicItem> items = new ArrayList<DynamicItem>();
}
