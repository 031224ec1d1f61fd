/*
 * Holds a feed entry with empty-string defaults and a non-null Detail, though detail.data itself
 * starts null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One entry of the friend feed; type 4 needs detail.data. */
public class DynamicItem implements Serializable {
	public int type;
	public String nickname = "";
	public String headImageUrl = "";
	public String time = "";
	public String title = "";
	public String content = "";
	public int count;
	public ArrayList<String> pictures = new ArrayList<String>();
	public Detail detail = new Detail();

	public static class Detail implements Serializable {
		public String data;
	}
}
