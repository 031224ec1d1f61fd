/*
 * On a pull-to-refresh, ends the grid's refresh state at once and passes it the grid's
 * last-updated value.
 */
package unnamed;

import cn.ralrotra.client3218557.view.CListGridImgTxtView;

public final class GridRefreshListener implements RefreshCallback {
	
	private CListGridImgTxtView gridView;

	public GridRefreshListener(CListGridImgTxtView gridView) {
		this.gridView = gridView;
	}
	
	@Override
	public final void onRefresh() {
		CListGridImgTxtView.getRefreshView(gridView).onRefreshComplete(CListGridImgTxtView.getLastUpdated(gridView));
	}

}
