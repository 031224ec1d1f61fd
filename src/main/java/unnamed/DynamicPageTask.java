/*
 * Fetches the page at the view's current page index, 20 per page. On success it stores the
 * server's index and count, sets the last-page flag, drops type 4 entries with null detail data
 * and posts DynamicAppendTask after 2000 ms. On a failed status or an exception it lowers the page
 * index by one and posts DynamicRefreshTask, which only ends the load.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

public final class DynamicPageTask implements Runnable {
    final WeShopFriendDynamicView view;

    public DynamicPageTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    public final void run() {
        try {
            // The page requested is whatever index the view holds when this task runs.
            FriendDynamicList result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view), WeShopFriendDynamicView.getPageIndex(this.view), 20);
            int i;
            if (result.status.success) {
                WeShopFriendDynamicView.setPageIndex(this.view, result.paging.currentPage);
                WeShopFriendDynamicView.setPageCount(this.view, result.paging.pageCount);
                // Same last-page test as the first-page load: an index equal to the count marks
                // the end.
                if (WeShopFriendDynamicView.getPageIndex(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
                    WeShopFriendDynamicView.getListView(this.view).isLastPage = true;
                } else {
                    WeShopFriendDynamicView.getListView(this.view).isLastPage = false;
                }

                // drop type 4 entries that have no detail
                i = 0;
                // After a remove, the i-- cancels the i++ so that the entry shifted into slot i is
                // checked too. For example, with [4, 4, 1] where both type 4 entries lack data, i
                // stays 0 through two removals and then checks the type 1 entry.
                while (i < result.items.size()) {
                    if (result.items.get(i).type == 4 && result.items.get(i).detail.data == null) {
                        result.items.remove(i);
                        i--;
                    }
                    i++;
                }

                // The page is applied on the handler thread 2000 ms later. On failure, the load just
                // ends and the next scroll asks for the same page again.
                WeShopFriendDynamicView.getHandler(this.view).postDelayed(new DynamicAppendTask(this, result), 2000);
            } else {
                // Rolls the index back by one so that this page is requested again later.
                WeShopFriendDynamicView.setPageIndex(this.view, WeShopFriendDynamicView.getPageIndex(this.view) - 1);
                WeShopFriendDynamicView.getHandler(this.view).post(new DynamicRefreshTask(this.view));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception rolls the index back the same way as a failed status.
            WeShopFriendDynamicView.setPageIndex(this.view, WeShopFriendDynamicView.getPageIndex(this.view) - 1);
            WeShopFriendDynamicView.getHandler(this.view).post(new DynamicRefreshTask(this.view));
        }
    }
}
