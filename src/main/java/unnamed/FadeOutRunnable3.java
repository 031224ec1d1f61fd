/*
 * Runs on the UI thread after a successful delete and fades the comment's row from opaque to
 * transparent. FadeOutListener removes the comment when the fade ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class FadeOutRunnable3 implements Runnable {

    final CommentDeleteTask parent;

    FadeOutRunnable3(CommentDeleteTask parent) {
        this.parent = parent;
    }

    public final void run() {
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(500);
        FadeOutListener listener = new FadeOutListener(this);
        anim.setAnimationListener(listener);
        // getChildAt takes an index among the visible rows, so the position is offset by the first
        // visible one; for example, position 7 with row 5 at the top gives child 2.
        View row = WeShopDetailPageView.getResultList(parent.owner.adapter.pageView)
                .getChildAt(parent.owner.position - WeShopDetailPageView.getResultList(parent.owner.adapter.pageView).getFirstVisiblePosition());
        // a row scrolled off the list goes without the fade
        if (row == null)
            listener.onAnimationEnd(anim);
        else
            row.startAnimation(anim);
    }
}
