/*
 * Opens the user panel for a message's sender. On click it searches the history view's user list
 * for the user whose id equals message.userId, then fills the panel's avatar, name and time and
 * makes the panel visible. It then slides the panel down into place over 500 ms.
 * MessageHistoryAnimationListener turns the arrow during the slide, and the close button gets a
 * MessageHistoryPanelCloseListener that reverses it.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

final class MessageHistoryImageClickListener implements View.OnClickListener {
    private MessageHistoryItem message;
    final MessageHistoryAdapter adapter;

    MessageHistoryImageClickListener(MessageHistoryAdapter adapter, MessageHistoryItem message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
    	// A null list or no matching id leaves the screen unchanged; only the first match is used,
    	// because of the break.
    	if (WeShopMessageHistroyListView.getUsers(adapter.historyView) != null)
        for (MessageHistoryUser user : WeShopMessageHistroyListView.getUsers(adapter.historyView)) {
            if (user.id == message.userId) {
                // The square side is three fifths of the screen width, multiplied before dividing
                // in integer arithmetic: a width of 1080 gives 648.
                int width = adapter.activity.screenWidth * 3 / 5;
                WeShopMessageHistroyListView.getAvatarView(adapter.historyView).getLayoutParams().width = width;
                WeShopMessageHistroyListView.getAvatarView(adapter.historyView).getLayoutParams().height = width;
                WeShopMessageHistroyListView.getAvatarView(adapter.historyView).setScaleType(ImageView.ScaleType.FIT_XY);

                adapter.activity.imageLoader.loadImage(adapter.activity,
                        ApiClient.resolveImageUrl(adapter.activity, user.avatarUrl, width, width),
                        WeShopMessageHistroyListView.getAvatarView(adapter.historyView), adapter.activity.defaultThumb,
                        width, width, null, 0);
                WeShopMessageHistroyListView.getNameView(adapter.historyView).setText(user.name);
                WeShopMessageHistroyListView.getTimeView(adapter.historyView).setText(user.time.format());
                WeShopMessageHistroyListView.getPanel(adapter.historyView).setVisibility(View.VISIBLE);

                // The panel starts one full screen height above its final position and moves to 0.
                TranslateAnimation animation = new TranslateAnimation(0, 0, -adapter.activity.screenHeight, 0);
                animation.setAnimationListener(new MessageHistoryAnimationListener(this));
                animation.setDuration(500);
                WeShopMessageHistroyListView.getPanel(adapter.historyView).startAnimation(animation);
                WeShopMessageHistroyListView.getCloseButton(adapter.historyView).setOnClickListener(new MessageHistoryPanelCloseListener(this));
                break;
            }
        }
    }
}
