/*
 * Retry callback for the full list view, which asks the view to reload.
 */
package unnamed;

import cn.ralrotra.client3218557.view.CListFullView;

public final class ListFullRetryListener implements RetryCallback {

	private CListFullView listView;

	public ListFullRetryListener(CListFullView listView) {
		this.listView = listView;
	}

	@Override
	public final void onRetry() {
		CListFullView.reload(listView);
	}

}
