/*
 * Shows a loading dialog when built, fetches WsFilter with the action's params and the common
 * params, and wraps the reply in an ItemGroup. Back on the UI thread it dismisses the dialog and
 * shows a message for a failed request or a refused status. Otherwise it passes the group, the
 * action item and the inner item to BaseActivity, or binds a new ActionView into the container.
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
import cn.ralrotra.client3218557.view.ActionView;

/**
 * Loads a filter list (its kind in the action's params, "FilterType=N") behind a loading dialog and
 * shows it as the generic action screen: BaseActivity (mode 0, or 1 for result 60234) or inline.
 */
public final class FilterLoadTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	public FilterLoadTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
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
			// actionParam goes after "?" as it is, so it must already be a query string.
			return new ItemGroup(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/item/WsFilter."
					+ ServerConfig.extension + "?" + actionItem.actionParam + ServerConfig.getCommonParams(context), 0, false, true));
		} catch (Exception e) {
			// Any failure returns null, which onPostExecute shows as the remote_url_failed text.
			e.printStackTrace();
			return null;
		}
	}

	protected final void onPostExecute(Object result) {
		loadingDialog.dismiss();
		ItemGroup group = (ItemGroup) result;
		if (group == null)
			ActionRouter.showResultMessage((Activity) context, context.getString(R.string.remote_url_failed), null);
		else if (!group.status.success)
			ActionRouter.showResultMessage((Activity) context, group.status.message, group.status);
		else if (mode >= 0) {
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ApiFormShowList", group);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("InnerItem", innerItem);
			// Mode 0 starts the screen; every other non-negative mode asks for a result with
			// request code 60234, unlike FavoriteTask, where only mode 1 does.
			if (mode == 0)
				context.startActivity(intent);
			else
				((Activity) context).startActivityForResult(intent, 60234);
		} else {
			// A negative mode needs the context to be a BaseActivity and the container to be
			// non-null.
			ActionView view = new ActionView(context);
			view.setLayoutParams(layoutParams);
			view.bind((BaseActivity) context, actionItem, group, 0);
			container.addView(view);
		}
	}
}
