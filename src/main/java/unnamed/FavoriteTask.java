/*
 * Shows a loading dialog as soon as it is built, then loads the first 10 entries of the message
 * history, using the user id parsed from the action's params. Back on the UI thread it dismisses
 * the dialog and opens the chat. A failed request or a refused status shows a message instead. The
 * context must be an Activity, and it must be a BaseActivity for the inline case.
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

/**
 * Opens the chat with a user ("&toUID=" in the item's params): its history is asked for first, and
 * the chat screen opens when the server answers (mode 0 a screen, 1 for result 60234, below 0 inline).
 */
public final class FavoriteTask extends AsyncTask<Object, Object, MessageHistoryResult> {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	public FavoriteTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = item;
		this.mode = mode;
		this.innerItem = inner;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog shows at construction, before execute is called.
		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	protected final MessageHistoryResult doInBackground(Object... params) {
		try {
			String param = actionItem.actionParam;
			// The id is everything after "toUID=", so "a=1&toUID=42" gives 42; any text after the
			// number makes parseInt throw, and the task then returns null.
			return ApiClient.getMessageHistory(context, Integer.parseInt(param.substring(param.indexOf("toUID=") + 6)), 10, 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected final void onPostExecute(MessageHistoryResult result) {
		loadingDialog.dismiss();
		if (result == null)
			ActionRouter.showResultMessage((Activity) context, context.getString(R.string.remote_url_failed), null);
		else if (!result.status.success)
			ActionRouter.showResultMessage((Activity) context, result.status.message, result.status);
		else if (mode < 0)
			container.addView(BaseActivity.createScreen((BaseActivity) context, actionItem), layoutParams);
		else {
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", actionItem)
					.putExtra("InnerItem", innerItem);
			// Every mode other than 1 and not below 0 starts the screen without asking for a
			// result.
			if (mode == 1)
				((Activity) context).startActivityForResult(intent, 60234);
			else
				context.startActivity(intent);
		}
	}
}
