/*
 * Handles a tap on one picture in the detail image list by building an ActionItem of type 200009
 * whose parameter carries the picture's userId, for example "&hpUid=42" for user 42. The item is
 * routed through ActionRouter with the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class WeShopDetailImageClickListener implements View.OnClickListener {
    private WeShopDetailImageAdapter adapter;

    private UserPicture picItem;

    WeShopDetailImageClickListener(WeShopDetailImageAdapter imageAdapter, UserPicture userPicture) {
        this.adapter = imageAdapter;
        this.picItem = userPicture;
    }

    public final void onClick(View paramView) {
        ActionItem aItem = new ActionItem();
        aItem.actionType = 200009;
        aItem.actionParam = "&hpUid="+ picItem.userId;
        ActionRouter.route(WeShopDetailPageView.getActivity(adapter.pageView), aItem, null);
    }
}
