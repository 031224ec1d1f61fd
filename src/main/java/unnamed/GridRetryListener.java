/*
 * Answers a retry request by asking the grid view to reload its content.
 */
package unnamed;

import cn.ralrotra.client3218557.view.CListGridImgTxtView;

public final class GridRetryListener implements RetryCallback {
	
	private CListGridImgTxtView gridView;

	public GridRetryListener(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}
	
	@Override
	public final void onRetry() {
		CListGridImgTxtView.reload(gridView);
	}

}
