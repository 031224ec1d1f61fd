/*
 * Shows the message of a failed ActionResult from the URL submit path as a tip on the evaluation
 * view. WeShopEvaluationSubmitTask posts this runnable to the view's handler, reaching the view
 * through its listener.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopEvaluationView;

final class WeShopEvaluationFailureRunnable implements Runnable{
    private WeShopEvaluationSubmitTask parent;

    private ActionResult result;

    WeShopEvaluationFailureRunnable(WeShopEvaluationSubmitTask paramWeShopEvaluationSubmitTask, ActionResult paramActionResult) {
        this.parent = paramWeShopEvaluationSubmitTask;
        this.result = paramActionResult;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showTip(parent.parent.view, WeShopEvaluationView.getActivity(this.parent.parent.view), this.result.message);
    }
}
