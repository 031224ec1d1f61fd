/*
 * Sets result code 60235 on the message history view's activity when the reported state is 4, and
 * ignores every other state.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

public final class MessageStateListener implements StatusListener {
    private WeShopMessageHistroyListView view;

    public MessageStateListener(WeShopMessageHistroyListView view) {
        this.view = view;
    }

    @Override
    public final void onStateChanged(int state) {
        if (state == 4) {
            WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
        }
    }
}
