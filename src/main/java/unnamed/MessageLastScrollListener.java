package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopMessageLastListView;

/**
 * <p>Description: MESSAGE_LAST 消息滚动监听器</p>
 *
 */
public final class MessageLastScrollListener implements ScrollCallback {

    /** The message view. */
    private WeShopMessageLastListView view;

    /**
     * Instantiates a new message scroll listener.
     *
     * @param view the view
     */
    public MessageLastScrollListener(WeShopMessageLastListView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(int first, int visibleItemCount, int totalItemCount) {
        // Loads the next page only when rows overflow the screen, the last row is visible, pages
        // remain and no load runs. E.g. first 15 + visible 5 = total 20 triggers.
        if (visibleItemCount >= totalItemCount) return;
        if (first + visibleItemCount != totalItemCount) return;
        if (WeShopMessageLastListView.getPageIndex(view) >= WeShopMessageLastListView.getTotalPages(view)) return;
        if (WeShopMessageLastListView.isLoading(view)) return;
        // The page is raised before the task starts, since the task requests that page.
        // The view is marked as loading here, so further callbacks start no second load.
        WeShopMessageLastListView.setLoading(view, true);
        WeShopMessageLastListView.incrementPage(view);
        WeShopMessageLastListView.getLoadingView(view).setVisibility(View.VISIBLE);
        (new Thread(WeShopMessageLastListView.getLoadTask(view))).start();
    }
}
