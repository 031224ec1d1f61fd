/*
 * Holds a key string and a value string as public fields.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ActionView;

public final class TextPair {
	public String key;
	public String value;

	public TextPair(ActionView actionView, String key, String value) {
		this.key = key;
		this.value = value;
	}
}
