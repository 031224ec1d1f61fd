/*
 * Serializable entry: an image URL that starts empty, and a user id.
 */
package unnamed;

import java.io.Serializable;

/** A buyer's picture of the goods, linking to the buyer's home page. */
public class UserPicture implements Serializable {
	public String imageUrl = "";
	public long userId;
}
