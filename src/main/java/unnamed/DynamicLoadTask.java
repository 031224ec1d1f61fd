package unnamed;

import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

public final class DynamicLoadTask implements Runnable {
    final WeShopFriendDynamicView view;

    public DynamicLoadTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    public final void run() {
        try {
            // Always requests the first page of 20 entries.
            FriendDynamicList data = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(this.view), 1, 20);
            if (data.status.success) {
                WeShopFriendDynamicView.setPageIndex(this.view, data.paging.pageIndex);
                WeShopFriendDynamicView.setPageCount(this.view, data.paging.pageCount);
                // The list counts as being on its last page when the page index equals the page
                // count.
                if (WeShopFriendDynamicView.getPageIndex(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
                    WeShopFriendDynamicView.getListView(this.view).isLastPage = true;
                } else {
                    WeShopFriendDynamicView.getListView(this.view).isLastPage = false;
                }

                // The first page is applied after 2000 ms. On failure, nothing is posted.
                WeShopFriendDynamicView.getHandler(this.view).postDelayed(new DynamicFirstPageTask(this, data), 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
