/*
 * Submits an evaluation when clicked. It first hides the soft keyboard. While canSubmit is false
 * it only toasts weshop_upload_wait; otherwise it joins the ids of the uploaded pictures and hands
 * them to a WeShopEvaluationSubmitTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

public final class WeShopEvaluationSubmitListener implements View.OnClickListener {
    final WeShopEvaluationView view;
    final ActionItem actionItem;

    public WeShopEvaluationSubmitListener(WeShopEvaluationView paramWeShopEvaluationView, ActionItem actionItem) {
        this.view = paramWeShopEvaluationView;
        this.actionItem = actionItem;
    }

    public final void onClick(View paramView) {
        WeShopEvaluationView.getInputManager(this.view).hideSoftInputFromWindow(WeShopEvaluationView.getCommentInput(this.view).getWindowToken(), 0);
        if (!WeShopEvaluationView.canSubmit(this.view))
            Toast.makeText(WeShopEvaluationView.getActivity(this.view), R.string.weshop_upload_wait, Toast.LENGTH_SHORT).show();
        else {
            String str = "";
            // Only the first item of each PicGroup is used and every id is followed by a comma, so
            // groups with ids 5 and 9 give "5,9,", and no uploads give an empty string.
            for (int i = 0; i < WeShopEvaluationView.getUploadedPics(this.view).size(); i++) {
                str = str + ((PicGroup) WeShopEvaluationView.getUploadedPics(this.view).get(i)).items.get(0).id + ",";
            }

            new Thread(new WeShopEvaluationSubmitTask(this,str)).start();
        }
    }
}
