/*
 * Finishes a comment deletion once its fade animation ends. It removes the deleted comment from
 * the adapter's list, tells the page's list adapter to redraw, and switches to the empty view when
 * no comments remain. All of this state is reached through the chain FadeOutRunnable3,
 * CommentDeleteTask, DeleteClickListener.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class FadeOutListener implements Animation.AnimationListener {

    private FadeOutRunnable3 parent;

    FadeOutListener(FadeOutRunnable3 parent) {
        this.parent = parent;
    }

    public final void onAnimationStart(Animation arg0) {}

    public final void onAnimationEnd(Animation arg0) {
        // Removal waits until the 500 ms fade has ended, then the list is refreshed through its adapter.
        parent.parent.owner.adapter.items.remove(parent.parent.owner.comment);
        WeShopDetailPageView.getAdapter(parent.parent.owner.adapter.pageView).notifyDataSetChanged();
        // Once the last comment is removed the size is 0, so the list is hidden and the empty view
        // shows the no-comment text.
        if (parent.parent.owner.adapter.items.size() <= 0) {
            WeShopDetailPageView.getResultList(parent.parent.owner.adapter.pageView).setVisibility(View.GONE);
            WeShopDetailPageView.getEmptyView(parent.parent.owner.adapter.pageView).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyView(parent.parent.owner.adapter.pageView).setText(R.string.weshop_no_comment);
        }
    }

    public final void onAnimationRepeat(Animation arg0) {}
}
