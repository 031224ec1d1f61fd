/*
 * Keeps the page view for DetailHolder, and every click starts its own thread for it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/** The send button of a goods page's comment box: posts the comment on a thread. */
public final class DetailSendClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;

	public DetailSendClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		new Thread(new DetailHolder(this)).start();
	}
}
