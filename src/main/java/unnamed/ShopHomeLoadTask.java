/*
 * Loads a shop's home page data in the background and then shows it. The constructor shows a
 * loading dialog at once. doInBackground fetches wsindex with the action's parameters and parses
 * the reply into a ShopHome. onPostExecute then either opens a new screen carrying that data and
 * the action's fields, or embeds a WeShopShopHomeView in the given container, depending on
 * targetType. A failed status shows the server message, and a missing result shows a generic
 * failure message.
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
import cn.ralrotra.client3218557.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask
{
	
	private Context context;
	private ShopHome shopHome;
	private ActionItem actionItem;
	// >= 0 opens a new screen (0: startActivity, 1: for result); negative embeds the view into the container
	private int targetType;
	private Intent intent;
	private InnerItem innerItem;
	private LoadingDialog progressDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public ShopHomeLoadTask(Context context, ActionItem item, int target,
			InnerItem inner, LayoutRelative container, RelativeLayout.LayoutParams param) 
	{
		this.context = context;
		this.actionItem = item;
		this.targetType = target;
		this.innerItem = inner;
		this.container = container;
		this.layoutParams = param;
		// The dialog is shown from the constructor, so it is visible before execute starts the
		// background load.
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	protected final Object doInBackground( Object[] args)
	{
		return loadShopHome();
	}

	protected final void onPostExecute( Object result )
	{
		ShopHome home = (ShopHome)result;
		// The branch reads the shopHome field set by loadShopHome, which stays null when the
		// request throws.
		if (shopHome != null) {
			if (shopHome.status.success) {
				if (this.targetType >= 0) {
					intent = new Intent(this.context, BaseActivity.class);
					intent.putExtra("ShopHomeIndex", this.shopHome);
					intent.putExtra("ActionItem", this.actionItem);
					intent.putExtra("ZID", this.actionItem.zid);
					intent.putExtra("ActionID", this.actionItem.actionId);
					intent.putExtra("SourceID", this.actionItem.sourceId);
			    	intent.putExtra("ActionParam", this.actionItem.actionParam);
			    	intent.putExtra("InnerItem", this.innerItem);
			    	// The flag 0x40000000 replaces any intent flags, and only when the action does
			    	// not keep history.
			    	if(!this.actionItem.keepHistory)
				    	intent.setFlags(0x40000000);
			    	// A targetType above 1 builds the intent but starts nothing.
			    	if (this.targetType==0) {
			    		this.context.startActivity(intent);
			    	}
					else if (this.targetType == 1) {
						((Activity)this.context).startActivityForResult(intent, 60234);
					}
				}
				else 
				{
					// For a negative targetType the context must be a BaseActivity, since bindData
					// receives it cast.
					WeShopShopHomeView view = new WeShopShopHomeView(this.context);
					view.setLayoutParams(this.layoutParams);
					view.bindData((BaseActivity)this.context, this.actionItem, shopHome);
					this.container.addView(view);
				}
			}
			else {
				ActionRouter.showResultMessage((Activity)this.context, this.shopHome.status.message, this.shopHome.status);				
			}
			
		}
		else
		{
			ActionRouter.showResultMessage((Activity)this.context, this.context.getString(R.string.remote_url_failed), null);
		}
		// The dialog is dismissed here for every outcome, after any screen start or embed.
		progressDialog.dismiss();
		super.onPostExecute(home);
	}
	
    private ShopHome loadShopHome()
    {
    	try{
    		Context context = this.context;
    		String parms = this.actionItem.actionParam;
    		// Params "shopId=4" give <server>/weshop/shop/wsindex.<extension>?shopId=4, followed
    		// by the common parameters.
    		String url = ServerConfig.getServerUrl(context,"") + "/weshop/shop/wsindex."+ ServerConfig.extension+"?"+parms +ServerConfig.getCommonParams(context);
    		HttpJsonResult response = HttpClient.request(context, url, 0, true, false);
    		this.shopHome = new ShopHome(response);
    	}
    	catch ( Exception e )
    	{
    		e.printStackTrace();
    		// On an exception the dialog is closed here and shopHome keeps its earlier value, null
    		// on a first load, which onPostExecute reports as a failure.
    		this.progressDialog.dismiss();
    	}
    	return this.shopHome;
    }
	
	
}
