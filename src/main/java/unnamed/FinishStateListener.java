/*
 * Sets result code 1 on the finish view's activity when the reported state is 4 and ignores every
 * other state. FinishConfirmListener sets the same code on confirmation.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopFinishView;

public final class FinishStateListener implements StatusListener {
    private WeShopFinishView view;

    public FinishStateListener(WeShopFinishView view) {
        this.view = view;
    }

    @Override
    public final void onStateChanged(int state) {
        if (state == 4) {
            WeShopFinishView.getActivity(this.view).setResult(1);
        }
    }
}
