/*
 * Fetches the first page of friend dynamics, 20 per page, and hands it to the view's handler. On
 * success it stores the server's page index and count, sets the list view's last-page flag and
 * filters entries, then posts DynamicFirstPageTask after 2000 ms. A failed status or an exception
 * posts DynamicRefreshTask instead, which only ends the load.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

public final class DynamicLoadTask implements Runnable {
    final WeShopFriendDynamicView view;

    public DynamicLoadTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    public final void run() {
        try {
            // Asks for page 1 whatever the view's current page index is.
            FriendDynamicList data = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view), 1, 20);
            if (data.status.success) {
                WeShopFriendDynamicView.setPageIndex(this.view, data.paging.currentPage);
                WeShopFriendDynamicView.setPageCount(this.view, data.paging.pageCount);
                // An index equal to the count marks the end. For example, currentPage 3 of
                // pageCount 3 sets isLastPage, and 1 of 3 clears it.
                if (WeShopFriendDynamicView.getPageIndex(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
                    WeShopFriendDynamicView.getListView(this.view).isLastPage = true;
                } else {
                    WeShopFriendDynamicView.getListView(this.view).isLastPage = false;
                }

                // Like the next pages, type-4 entries without detail data are dropped.
                for (int i = data.items.size() - 1; i >= 0; i--)
                    if (data.items.get(i).type == 4 && data.items.get(i).detail.data == null)
                        data.items.remove(i);
                // The first page is applied after 2000 ms. On failure, the load just ends.
                WeShopFriendDynamicView.getHandler(this.view).postDelayed(new DynamicFirstPageTask(this, data), 2000);
            } else
                WeShopFriendDynamicView.getHandler(this.view).post(new DynamicRefreshTask(this.view));
        } catch (Exception e) {
            // Any exception from the fetch or the filtering is printed and ends the load just as a
            // failed status does.
            e.printStackTrace();
            WeShopFriendDynamicView.getHandler(this.view).post(new DynamicRefreshTask(this.view));
        }
    }
}
