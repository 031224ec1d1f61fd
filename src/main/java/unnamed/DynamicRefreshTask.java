/*
 * Ends a friend-dynamics load on the handler without touching the items. The load tasks post it
 * when a fetch fails or throws.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

public final class DynamicRefreshTask implements Runnable {
    private WeShopFriendDynamicView view;

    public DynamicRefreshTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    public final void run() {
        WeShopFriendDynamicView.onLoadComplete(this.view);
    }
}
