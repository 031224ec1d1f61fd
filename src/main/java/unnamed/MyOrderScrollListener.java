/*
 * Starts the next page of the order list when a scroll reaches the bottom, showing the loading
 * footer and running the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopMyOrderView;

/**
 * <p>The Class MyOrderScrollListener.</p>
 */
public final class MyOrderScrollListener implements ScrollCallback {

    /** The my order view. */
    private WeShopMyOrderView view;

    /**
     * Instantiates a new my order scroll listener.
     *
     * @param _view the view
     */
    public MyOrderScrollListener(WeShopMyOrderView _view) {
        this.view = _view;
    }

    @Override
    public final void onScroll(int first, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount >= totalItemCount) return;
        // Bottom means the last row is visible: first 20 with 10 visible of 30 total gives 30.
        if (first + visibleItemCount != totalItemCount) return;
        // The recorded position is updated before the page checks, so repeated callbacks at the
        // same bottom position make at most one attempt.
        if (first == WeShopMyOrderView.getLastPosition(view)) return;
        WeShopMyOrderView.setLastPosition(view,first);
        if (WeShopMyOrderView.getPageIndex(view) >= WeShopMyOrderView.getTotalPages(view)) return;
        if (WeShopMyOrderView.isLoading(view)) return;
        WeShopMyOrderView.incrementPage(view);
        WeShopMyOrderView.getLoadingFooter(view).setVisibility(View.VISIBLE);
        (new Thread(WeShopMyOrderView.getLoadTask(view))).start();
    }
}
