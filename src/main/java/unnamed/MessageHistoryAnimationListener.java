/*
 * Turns the history view's arrow while the user panel slides in: to 180 degrees when the animation
 * starts and to 360 when it ends. The arrow is reached through the click listener's adapter.
 * View.setRotation exists only from Honeycomb on, hence both version checks.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

final class MessageHistoryAnimationListener implements Animation.AnimationListener {
    private MessageHistoryImageClickListener listener;

    MessageHistoryAnimationListener(MessageHistoryImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopMessageHistroyListView.getArrowView(listener.adapter.historyView).setRotation(360);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopMessageHistroyListView.getArrowView(listener.adapter.historyView).setRotation(180);
        }
    }
}
