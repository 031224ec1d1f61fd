/*
 * Shows the weshop_no_album tip on the evaluation view. WeShopEvaluationPicClickListener posts
 * this runnable to the view's handler when the view has no cover infos.
 */
package unnamed;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

final class WeShopEvaluationTipRunnable implements Runnable {
    private WeShopEvaluationPicClickListener parent;

    WeShopEvaluationTipRunnable(WeShopEvaluationPicClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.showTip(parent.view, WeShopEvaluationView.getActivity(parent.view), WeShopEvaluationView.getActivity(parent.view).getString(R.string.weshop_no_album));
    }
}
