/*
 * Starts loading more message history when the list shows its first row, the page index is below
 * the page count and no load is running. startLoading is called before the thread starts, so
 * further scroll callbacks see the loading state and do not start a second thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

public final class MessageScrollListener implements AbsListView.OnScrollListener {
    private WeShopMessageHistroyListView view;

    public MessageScrollListener(WeShopMessageHistroyListView view) {
        this.view = view;
    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (WeShopMessageHistroyListView.getPageIndex(this.view) < WeShopMessageHistroyListView.getPageCount(this.view) && !WeShopMessageHistroyListView.isLoading(this.view) && firstVisibleItem == 0) {
            WeShopMessageHistroyListView.startLoading(this.view);
            new Thread(WeShopMessageHistroyListView.getLoadTask(this.view)).start();
        }
    }

    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
