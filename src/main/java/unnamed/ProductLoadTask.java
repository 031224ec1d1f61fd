/*
 * The constructor shows the loading dialog immediately, so the task must be built on the UI
 * thread. doInBackground fetches the goods detail for the action's parameter. onPostExecute
 * dismisses the dialog, then either reports an error or uses the detail. context must be an
 * Activity, and a BaseActivity for the embedded mode, because onPostExecute casts it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.LayoutRelative;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * Loads a goods' detail page behind a loading dialog, then starts BaseActivity with it (mode 0, or 1
 * for result 60234) or adds the page to the container (mode below 0).
 */
public final class ProductLoadTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	public ProductLoadTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = item;
		this.mode = mode;
		this.innerItem = inner;
		this.container = container;
		this.layoutParams = layoutParams;
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	protected final Object doInBackground(Object... params) {
		try {
			// Any exception becomes a null result, which onPostExecute reports as a failed remote
			// call.
			return ApiClient.getGoodsDetail(context, actionItem.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected final void onPostExecute(Object result) {
		loadingDialog.dismiss();
		WeShopDetailData detail = (WeShopDetailData) result;
		if (detail == null)
			ActionRouter.showResultMessage((Activity) context, context.getString(R.string.remote_url_failed), null);
		else if (!detail.status.success)
			ActionRouter.showResultMessage((Activity) context, detail.status.message, detail.status);
		else if (mode >= 0) {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("WeShopDetail", detail);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("InnerItem", innerItem);
			// Without keepHistory, the detail screen is left out of the back stack once the user
			// moves away from it.
			if (!actionItem.keepHistory)
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			// Any non-negative mode other than 0, not just 1, goes to startActivityForResult.
			if (mode == 0)
				context.startActivity(intent);
			else
				((Activity) context).startActivityForResult(intent, 60234);
		} else {
			WeShopDetailPageView page = new WeShopDetailPageView(context);
			page.setLayoutParams(layoutParams);
			page.bindData((BaseActivity) context, actionItem, detail);
			container.addView(page);
		}
	}
}
