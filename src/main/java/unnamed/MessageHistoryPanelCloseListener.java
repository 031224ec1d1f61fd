/*
 * Closes the user panel opened by MessageHistoryImageClickListener, reaching the panel through
 * that listener's adapter.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

final class MessageHistoryPanelCloseListener implements View.OnClickListener {
    private MessageHistoryImageClickListener listener;

    MessageHistoryPanelCloseListener(MessageHistoryImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Slides the panel up by one screen height over 500 ms; it is set GONE when the animation
        // has run.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -listener.adapter.activity.screenHeight);
        animation.setDuration(500);
        WeShopMessageHistroyListView.getPanel(listener.adapter.historyView).startAnimation(animation);
        final View panel = WeShopMessageHistroyListView.getPanel(listener.adapter.historyView);
        // The delay equals the animation length. A TranslateAnimation does not move the view's
        // layout, so without GONE the panel would jump back into view once the slide ends.
        panel.postDelayed(new Runnable() {
            public void run() {
                panel.setVisibility(View.GONE);
            }
        }, 500);
    }
}
