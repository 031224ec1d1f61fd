/*
 * Runs on the view's handler to apply the first page. It sets the page index to 1, replaces the
 * view's items with the fetched ones, points the adapter at that list, redraws and ends the load.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

final class DynamicFirstPageTask implements Runnable {
    private DynamicLoadTask task;
    private FriendDynamicList data;

    DynamicFirstPageTask(DynamicLoadTask loadTask, FriendDynamicList list) {
        this.task = loadTask;
        this.data = list;
    }

    public final void run() {
        // Sets the index to 1 whatever the server reported, overwriting the value DynamicLoadTask
        // stored.
        WeShopFriendDynamicView.setPageIndex(this.task.view, 1);
        // Clearing before appending makes a reload replace the earlier pages rather than add to
        // them.
        WeShopFriendDynamicView.getItems(this.task.view).clear();
        WeShopFriendDynamicView.appendItems(this.task.view, this.data.items);
        WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView.getItems(this.task.view);
        WeShopFriendDynamicView.getAdapter(this.task.view).notifyDataSetChanged();
        WeShopFriendDynamicView.onLoadComplete(this.task.view);
    }
}
