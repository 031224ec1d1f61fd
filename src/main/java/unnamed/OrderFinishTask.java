/*
 * Confirms receipt of an order. The constructor shows a loading dialog at once, and doInBackground
 * calls WsOrderFinish with the action's parameters plus the common ones. onPostExecute closes the
 * dialog and then either reports failure or opens the trade-finished screen for a result. The
 * context must be an Activity, because both paths cast it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3218557.BaseActivity;

/** Confirms that an order's goods came (the action's parameters name it); the trade-finished page follows. */
public final class OrderFinishTask extends AsyncTask<Object, Object, HttpJsonResult> {
	private Context context;
	private ActionItem item;
	private LoadingDialog dialog;

	public OrderFinishTask(Context context, ActionItem item) {
		this.context = context;
		this.item = item;
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	protected final HttpJsonResult doInBackground(Object... params) {
		try {
			return HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderFinish."
					+ ServerConfig.extension + "?" + item.actionParam + ServerConfig.getCommonParams(context), 0, false, true);
		} catch (Exception e) {
			ApiClient.logError("OrderFinishTask", item.actionParam, e);
			return null;
		}
	}

	protected final void onPostExecute(HttpJsonResult r) {
		dialog.dismiss();
		// A null reply and a refused status share one path: null shows the generic remote-failure
		// text, and otherwise the server's message is shown with its status.
		ActionResult status = r == null ? null : new ActionResult(r.getObject("StatusInfo"));
		if (status == null || !status.success) {
			ActionRouter.showResultMessage((Activity) context, status == null ? context.getString(
					cn.ralrotra.client3218557.R.string.remote_url_failed) : status.message, status);
			return;
		}
		ActionItem finish = new ActionItem();
		finish.actionType = 200003;
		// The new screen gets the finish action, buyok false and the reply's toUid (0 when
		// absent); 60234 is the request code handed to startActivityForResult.
		Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", finish)
				.putExtra("buyok", false).putExtra("toUID", r.json.optLong("toUid"));
		((Activity) context).startActivityForResult(intent, 60234);
	}
}
