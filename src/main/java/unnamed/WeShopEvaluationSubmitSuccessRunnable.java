/*
 * Closes the evaluation screen after the API submit path succeeds. On the handler's thread it
 * toasts weshop_evaluation_sent, sets result code 222 and finishes the activity; the URL path's
 * finish runnable uses 60235 instead.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

final class WeShopEvaluationSubmitSuccessRunnable implements Runnable {
    private WeShopEvaluationSubmitTask parent;

    WeShopEvaluationSubmitSuccessRunnable(WeShopEvaluationSubmitTask paramWeShopEvaluationSubmitTask) {
        this.parent = paramWeShopEvaluationSubmitTask;
    }

    @Override
    public final void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(this.parent.parent.view), R.string.weshop_evaluation_sent, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(this.parent.parent.view).setResult(222);
        WeShopEvaluationView.getActivity(this.parent.parent.view).finish();
    }
}
