/*
 * Serializable spec entry; the price is kept as text and starts empty.
 */
package unnamed;

import java.io.Serializable;

/** One spec combination of a goods: its id, stock and price. */
public class SkuItem implements Serializable {
	public long id;
	public int stock;
	public String price = "";
}
