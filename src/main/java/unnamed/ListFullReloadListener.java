/*
 * Answers a retry request by asking the full list view to reload its content.
 */
package unnamed;

import cn.ralrotra.client3218557.view.CListFullView;

public final class ListFullReloadListener implements RetryCallback {
	
	private CListFullView listView;

	public ListFullReloadListener(CListFullView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onRetry() {
		CListFullView.reload(listView);
	}

}
