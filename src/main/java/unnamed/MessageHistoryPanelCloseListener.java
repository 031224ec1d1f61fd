package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

final class MessageHistoryPanelCloseListener implements View.OnClickListener {
    private MessageHistoryImageClickListener holder;

    MessageHistoryPanelCloseListener(MessageHistoryImageClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Slides the panel up by one screen height over 500 ms; it is set GONE when the animation
        // has run.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, holder.adapter.activity.screenHeight * -1);
        animation.setDuration(500);
        WeShopMessageHistroyListView.getPanel(holder.adapter.historyView).startAnimation(animation);
        final View panel = WeShopMessageHistroyListView.getPanel(holder.adapter.historyView);
        panel.postDelayed(new Runnable() {
            public void run() {
                panel.setVisibility(View.GONE);
            }
        }, 500);
    }
}
