/*
 * Fetches a module page in the background and then opens it. The loading dialog is shown as soon
 * as the task is built and dismissed after the result is handled. On success the page opens by
 * launchMode: 0 starts a new activity, 1 starts one for a result, and a negative value builds a
 * page view inside the given container. A failed status, or no page at all, shows a message
 * instead.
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
import cn.ralrotra.client3218557.view.ModulePageView;

public final class ModulePageLoadTask extends AsyncTask {

	/**
	 * The context is cast to Activity for messages and results, and to BaseActivity for negative
	 * launch modes, so it must be one.
	 */
	private Context context;
	private ModulePage modulePage;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	/**
	 * Appended to the item's actionParam to form the request argument.
	 */
	private String pathSuffix;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog progressDialog;
	private Intent intent;
	
	public ModulePageLoadTask(Context context, ActionItem actionItem, String pathSuffix, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams){
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.pathSuffix = pathSuffix;
		
		// The dialog is shown from the constructor, so the task must be created on the UI thread.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return this.fetchModulePage();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		
		ModulePage page = (ModulePage)result;
		// This checks the field set during the fetch, which stays null if the request threw.
		if (modulePage != null) {
			
				if (modulePage.status.success) {
					if(launchMode >= 0){
						intent = new Intent(context, BaseActivity.class);
						intent.putExtra("ModulePage", modulePage);
						intent.putExtra("ActionItem", actionItem);
						intent.putExtra("ZID", actionItem.zid);
						intent.putExtra("ActionID", actionItem.actionId);
						intent.putExtra("SourceID", actionItem.sourceId);
						intent.putExtra("ActionParam", actionItem.actionParam);
						intent.putExtra("InnerItem", innerItem);
						// Items that don't keep history launch without staying on the back stack.
						if(actionItem.keepHistory == false)
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						if(launchMode == 0){
							context.startActivity(intent);
						}else if(launchMode == 1){
							((Activity)context).startActivityForResult(intent, 60234);
						}
					}else{
						ModulePageView modulePageView = new ModulePageView(context);
						modulePageView.setLayoutParams(layoutParams);
						modulePageView.bind((BaseActivity)context, actionItem, modulePage);
						container.addView(modulePageView);
					}
				} else {
					ActionRouter.showResultMessage((Activity)context, modulePage.status.message, modulePage.status);
				}
		} else {
			ActionRouter.showResultMessage((Activity)context, context.getString(R.string.remote_url_failed), null);
		}
			
		// The dialog is dismissed on every path, after any launch or message.
		progressDialog.dismiss();
		
		super.onPostExecute(page);
	}
		
	private ModulePage fetchModulePage () {
			
		try {
				
			modulePage = ApiClient.loadModulePage(context, actionItem.url, actionItem.actionParam + pathSuffix);
				
		} catch (Exception e) {

			// Failures are only logged here, and the null page then takes the failure-message
			// branch on the UI thread.
			e.printStackTrace();			

		}

		return modulePage;
			
	}
}
