/*
 * Plain data holder: url starts empty rather than null, and id starts at 0.
 */
package unnamed;

/** An uploaded picture. */
public class PicItem {
	public long id;
	public String url = "";
}
