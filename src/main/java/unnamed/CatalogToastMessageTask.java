/*
 * Shows a server status message from a failed catalog request as a long toast. It runs through the
 * view's handler after CatalogItemSelectedListener posts it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.view.ActionView;

final class CatalogToastMessageTask implements Runnable {
	private CatalogItemSelectedListener listener;
	private String message;

	CatalogToastMessageTask(CatalogItemSelectedListener paramCatalogItemSelectedListener,
			String paramString) {
		this.listener = paramCatalogItemSelectedListener;
		this.message = paramString;
	}

	public final void run() {
		Toast.makeText(ActionView.getActivity(listener.actionView), this.message, Toast.LENGTH_LONG)
				.show();
	}
}
