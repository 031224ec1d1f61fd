/*
 * Wraps the price text of a list row, read only through getText.
 */
package unnamed;

import java.io.Serializable;

/** The price line of a list row. */
public final class ItemPrice implements Serializable {
	private String text;

	public ItemPrice(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
