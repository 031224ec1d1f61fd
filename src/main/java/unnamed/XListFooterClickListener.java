/*
 * Calls the XListView's loadMore each time the view this listener is set on is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.component.XListView;

public final class XListFooterClickListener implements View.OnClickListener {
	private XListView listView;

	public XListFooterClickListener(XListView paramXListView) {
		this.listView = paramXListView;
	}

	public final void onClick(View paramView) {
		this.listView.loadMore();
	}
}
