/*
 * Shows the status message of a failed DetailItem from the API submit path as a tip on the
 * evaluation view. WeShopEvaluationSubmitTask posts this runnable to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopEvaluationView;

final class WeShopEvaluationServerErrorRunnable implements Runnable {
    private WeShopEvaluationSubmitTask parent;

    private DetailItem result;

    WeShopEvaluationServerErrorRunnable(WeShopEvaluationSubmitTask paramWeShopEvaluationSubmitTask, DetailItem paramDetailItem) {
        this.parent = paramWeShopEvaluationSubmitTask;
        this.result = paramDetailItem;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showTip(this.parent.parent.view, WeShopEvaluationView.getActivity(this.parent.parent.view), this.result.status.message);
    }
}
