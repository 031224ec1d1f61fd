/*
 * Fetches an item group for an action item off the main thread, then either opens it in a new
 * BaseActivity or binds it into an inline ActionView. The constructor shows a loading dialog at
 * once, and doInBackground calls requestAction. onPostExecute reads the stored result, reports
 * failures through ActionRouter and dismisses the dialog on every path.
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

public final class ActionLaunchTask extends
		AsyncTask<Object, Object, ItemGroup> {
	private LoadingDialog progressDialog;
	private Context context;
	private InnerItem innerItem;
	private ActionItem actionItem;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	private ItemGroup result;
	/**
	 * Zero starts the activity and one starts it for a result. Any negative value binds the group
	 * inline into layout, while other positive values build the intent but start nothing.
	 */
	private int launchMode;
	private int shareType;

	protected final ItemGroup doInBackground(Object[] paramArrayOfObject) {
		return requestAction();
	}

	/**
	 * Works from the result field stored by requestAction. The context is cast, so it must be an
	 * Activity for the message paths and a BaseActivity for the inline path.
	 */
	protected final void onPostExecute(ItemGroup result) {
		if (this.result != null)
			if (this.result.status.success) {
				if (this.launchMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ApiFormShowList", this.result);
					intent.putExtra("ActionItem", this.actionItem);
					intent.putExtra("ZID", this.actionItem.zid);
					intent.putExtra("ActionID", this.actionItem.actionId);
					intent.putExtra("SourceID", this.actionItem.sourceId);
					intent.putExtra("ActionParam", this.actionItem.actionParam);
					intent.putExtra("InnerItem", this.innerItem);
					intent.putExtra("ShareType", this.shareType);
					// Items without keepHistory open with FLAG_ACTIVITY_NO_HISTORY, so the opened
					// screen is not kept on the back stack once the user leaves it.
					if (!this.actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (this.launchMode == 0)
						context.startActivity(intent);
					else if (this.launchMode == 1)
						((Activity) context).startActivityForResult(intent,
								60234);
				} else {
					ActionView localActionView = new ActionView(this.context);
					localActionView.setLayoutParams(this.layoutParams);
					localActionView.bind((BaseActivity) this.context,
							this.actionItem, this.result,0);
					this.layout.addView(localActionView);
				}
			} else
				ActionRouter
						.showResultMessage((Activity) this.context,
								this.result.status.message, this.result.status);
		else
			ActionRouter.showResultMessage(
					(Activity) this.context, this.context
							.getString(R.string.remote_url_failed), null);
		// The dialog is dismissed after every branch, including both failure messages.
		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}

	public ActionLaunchTask(Context paramContext,
			ActionItem paramActionItem, String extraParm,int shareType,int paramInt,
			InnerItem paramInnerItem, LayoutRelative paramLayoutRelative,
			RelativeLayout.LayoutParams paramLayoutParams) {
		this.context = paramContext;
		this.actionItem = paramActionItem;
		this.launchMode = paramInt;
		this.innerItem = paramInnerItem;
		this.layout = paramLayoutRelative;
		this.layoutParams = paramLayoutParams;
		this.shareType=shareType;
		extraParam=   extraParm;
		this.progressDialog = LoadingDialog.create(paramContext);
		this.progressDialog.show();
	}

	private ItemGroup requestAction() {
		try {
			// extraParam is joined directly onto actionParam with no separator, so actionParam
			// "&A=1" with extra "&B=2" sends "&A=1&B=2".
			this.result = ApiClient.requestItemGroup(this.context,
					this.actionItem.zid, this.actionItem.actionId,
					this.actionItem.sourceId, this.actionItem.actionParam+this.extraParam,
					this.actionItem, false);
		} catch (Exception e) {
			// A failed request is only logged. The result stays null, and onPostExecute then shows
			// the remote URL failure message.
			e.printStackTrace();
		}
		return this.result;
	}
	private String extraParam;
}
