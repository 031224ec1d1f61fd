/*
 * On confirmation, sets result code 1 on the finish view's activity, the same code
 * FinishStateListener sets for state 4.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopFinishView;

public final class FinishConfirmListener implements ConfirmListener {
    private WeShopFinishView view;

    public FinishConfirmListener(WeShopFinishView view) {
        this.view = view;
    }

    @Override
    public final void onConfirm() {
        WeShopFinishView.getActivity(this.view).setResult(1);
    }
}
