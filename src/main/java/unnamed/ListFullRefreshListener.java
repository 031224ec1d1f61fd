/*
 * On pull-to-refresh, tells the full list view to end its refresh state straight away.
 */
package unnamed;

import cn.ralrotra.client3218557.view.CListFullView;

public final class ListFullRefreshListener implements RefreshCallback {
	
	private CListFullView listView;

	public ListFullRefreshListener(CListFullView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onRefresh() {
		CListFullView.refreshComplete(listView);
	}

}
