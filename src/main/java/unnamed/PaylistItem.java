/*
 * Label and logoId of one PaylistActivity row; logoId picks both the paylogo_ icon and the click
 * path.
 */
package unnamed;

import cn.ralrotra.client3218557.PaylistActivity;

public final class PaylistItem {
	int logoId;
	String label;
	
	public PaylistItem(PaylistActivity activity, String label, int logoId) {
		this.label = label;
		this.logoId = logoId;
	}
}
