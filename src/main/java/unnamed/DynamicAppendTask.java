/*
 * Runs on the view's handler to apply a fetched later page. It appends the page's items to the
 * view's list, points the adapter at that list, redraws and ends the load.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

final class DynamicAppendTask implements Runnable {
    private DynamicPageTask task;
    private FriendDynamicList data;

    DynamicAppendTask(DynamicPageTask loadTask, FriendDynamicList list) {
        this.task = loadTask;
        this.data = list;
    }

    public final void run() {
        // An empty page adds nothing, but the redraw and load end below still run.
        if (this.data.items.size() > 0) {
            WeShopFriendDynamicView.getItems(this.task.view).addAll(this.data.items);
        }
        WeShopFriendDynamicView.getAdapter(this.task.view).items = WeShopFriendDynamicView.getItems(this.task.view);
        WeShopFriendDynamicView.getAdapter(this.task.view).notifyDataSetChanged();
        WeShopFriendDynamicView.onLoadComplete(this.task.view);
    }
}
