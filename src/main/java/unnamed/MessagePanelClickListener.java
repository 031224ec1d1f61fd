/*
 * Gives the panel a click handler that holds no state and does nothing when a tap arrives.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

/**
 * A click listener with no effect. The view argument is not kept.
 */
public final class MessagePanelClickListener implements View.OnClickListener {
    public MessagePanelClickListener(WeShopMessageHistroyListView view) {
    }

    public final void onClick(View v) {
    }
}
