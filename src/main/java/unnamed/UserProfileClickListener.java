package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener {

    private WeShopDetailCommentAdapter adapter;
    private Comment         item;

    UserProfileClickListener(WeShopDetailCommentAdapter adapter, Comment item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        // Only a positive user id opens a profile, sent as hpUid. Zero or a negative value leaves the
        // click with no effect.
        if (item.userId > 0) {
            ActionItem action = new ActionItem();
            action.actionType = 200009;
            action.actionParam = "&hpUid=" + item.userId;
            ActionRouter.route(WeShopDetailPageView.getActivity(adapter.pageView), action, null);
        }
    }
}
