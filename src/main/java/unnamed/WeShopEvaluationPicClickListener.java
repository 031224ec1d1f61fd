/*
 * Starts a BaseActivity for an evaluation when clicked, or shows the weshop_no_album tip when the
 * view has no cover infos. The activity is started for request code 60234 with an ActionItem of
 * type 200007, the first CoverInfo and the currently selected pictures.
 * WeShopEvaluationActivityResultListener handles what comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

import java.io.Serializable;

public final class WeShopEvaluationPicClickListener implements View.OnClickListener {
    final WeShopEvaluationView view;

    public WeShopEvaluationPicClickListener(WeShopEvaluationView view) {
        this.view = view;
    }

    public final void onClick(View paramView) {
        if (WeShopEvaluationView.getCoverInfos(this.view).size() > 0) {
            Intent localIntent = new Intent(WeShopEvaluationView.getActivity(this.view), BaseActivity.class);
            ActionItem localActionItem = new ActionItem();
            localActionItem.actionType = 200007;
            localIntent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(this.view).get(0));
            localIntent.putExtra("ActionItem", localActionItem);
            localIntent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.view));
            WeShopEvaluationView.getActivity(this.view).startActivityForResult(localIntent, 60234);
        }
        else
            WeShopEvaluationView.getHandler(this.view).post(new WeShopEvaluationTipRunnable(this));
    }
}
