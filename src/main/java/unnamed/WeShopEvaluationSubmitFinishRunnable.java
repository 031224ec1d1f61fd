/*
 * Closes the evaluation screen after the URL submit path succeeds. On the handler's thread it
 * toasts weshop_evaluation_sent, sets result code 60235 and finishes the activity; the API path's
 * success runnable uses 222 instead.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

final class WeShopEvaluationSubmitFinishRunnable implements Runnable {
    private WeShopEvaluationSubmitTask parent;

    WeShopEvaluationSubmitFinishRunnable(WeShopEvaluationSubmitTask paramWeShopEvaluationSubmitTask) {
        this.parent = paramWeShopEvaluationSubmitTask;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.parent.parent.view), R.string.weshop_evaluation_sent, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.parent.parent.view).setResult(60235);
        WeShopEvaluationView.getActivity(this.parent.parent.view).finish();
    }
}
