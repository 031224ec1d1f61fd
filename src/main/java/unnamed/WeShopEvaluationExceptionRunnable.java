/*
 * Shows the message of an exception thrown while submitting an evaluation as a tip on the
 * evaluation view. WeShopEvaluationSubmitTask posts this runnable to the view's handler, and the
 * view is reached through the task's listener.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopEvaluationView;

final class WeShopEvaluationExceptionRunnable implements Runnable {
    private WeShopEvaluationSubmitTask parent;

    private Exception exception;

    WeShopEvaluationExceptionRunnable(WeShopEvaluationSubmitTask paramWeShopEvaluationSubmitTask, Exception paramException) {
        this.parent = paramWeShopEvaluationSubmitTask;
        this.exception = paramException;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showTip(this.parent.parent.view, WeShopEvaluationView.getActivity(this.parent.parent.view), this.exception.getMessage());
    }
}
