/*
 * Receives the result of the activity that WeShopEvaluationPicClickListener starts with request
 * code 60234. When that activity returns 50000, the selected pictures are stored on the evaluation
 * view. With more than one picture, they are shown in a grid backed by a new EvaluationAdapter,
 * the input layout moves below the grid, and upload tasks start for items not yet at progress 100.
 * With one picture or none, the single-picture view is shown instead.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class WeShopEvaluationActivityResultListener implements ActivityResultListener {
    private WeShopEvaluationView view;

    public WeShopEvaluationActivityResultListener(WeShopEvaluationView paramWeShopEvaluationView) {
        this.view = paramWeShopEvaluationView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
        if ((requestCode == 60234)
                && (resultCode == 50000)) {
            ArrayList localArrayList = paramIntent.getParcelableArrayListExtra("SelectedPics");
            // A missing SelectedPics extra keeps the earlier selection, and the size check below
            // then runs on that earlier list.
            if (localArrayList != null)
                WeShopEvaluationView.setSelectedPics(this.view, localArrayList);
            if (WeShopEvaluationView.getSelectedPics(this.view).size() > 1) {
                WeShopEvaluationView.getSinglePicView(this.view).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(this.view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setPicAdapter(this.view, new EvaluationAdapter(this.view, WeShopEvaluationView.getSelectedPics(this.view)));
                WeShopEvaluationView.getPicGrid(this.view).setAdapter(WeShopEvaluationView.getPicAdapter(this.view));
                RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getInputLayout(this.view).getLayoutParams();
                // The input layout goes below the picture grid.
                localLayoutParams.addRule(RelativeLayout.BELOW, R.id.weshop_evaluation_grid);
                WeShopEvaluationView.getInputLayout(this.view).setLayoutParams(localLayoutParams);
                // The loop runs from 0 to count - 2, so the adapter's last position never gets an
                // upload task here; with three items only positions 0 and 1 are checked.
                for (int m = 0; m < -1 + WeShopEvaluationView.getPicAdapter(this.view).getCount(); m++)
                    if (WeShopEvaluationView.getPicAdapter(this.view).getEvaluationItem(m).progress != 100) {
                        // Items already at progress 100 are skipped, so coming back with the same
                        // pictures does not restart those uploads.
                        UploadImageTask localUploadImageTask = new UploadImageTask(this.view, m);
                        // On Honeycomb and later the thread pool lets several uploads run at once
                        // rather than one after another on the default serial executor.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            localUploadImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        else
                            localUploadImageTask.execute(new Void[0]);
                    }
            } else {
                WeShopEvaluationView.getSinglePicView(this.view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGrid(this.view).setVisibility(View.GONE);
            }

        }
    }
}
