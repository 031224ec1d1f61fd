/*
 * Serializable goods entry; its strings start empty and its action starts null.
 */
package unnamed;

import java.io.Serializable;

/** Another goods of the shop, with the action that opens it. */
public class ShopItem implements Serializable {
	public String title = "";
	public String imageUrl = "";
	public String price = "";
	public ActionItem action;
}
