/*
 * Drives the main WebView. A finished page is revealed, its loading overlays are swapped for
 * progress bars and the loading flag is cleared. Every navigation is first parsed by
 * ApiClient.handleUrl: action and action-group links are routed inside the app, and other URLs
 * load in the WebView only when the parse allows it. The static openGroup is what opens a group by
 * its id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.main;

public final class MainWebViewClient extends WebViewClient{

	private main activity;
	
	public MainWebViewClient (main activity) {
		this.activity = activity;
	}
	public final void onPageStarted (WebView view, String url, Bitmap favicon) {
		ApiClient.debug("ZhuiDebug","onPageStarted:"+url);
	}
	public final void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
		// A certificate error cancels the request rather than continuing the load.
		handler.cancel();
	}
	public final void onPageFinished (WebView view,String url) {
		ApiClient.debug("ZhuiDebug","onPageFinished");
		super.onPageFinished(view, url);
		// Network images are enabled only here, after the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.loading).setVisibility(View.GONE);
		activity.findViewById(R.id.loadingMask).setVisibility(View.GONE);
		activity.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.progressbar2).setVisibility(View.VISIBLE);
		// Clears the loading flag that LocationUpdateListener checks before it starts another
		// load.
		main.setPageLoaded(true);
		main.setLoading(activity, false);
        CookieSyncManager.getInstance().sync();
 	}
	
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		ApiClient.debug("ZhuiDebug","shouldOverrideUrlLoading:"+url);
		ParsedUrl result = ApiClient.handleUrl(activity,url);
		if (result.type == UrlType.ACTION) {
			// The value is an index into the app's actions, so an index past the end does nothing.
			// A value that is not a number throws NumberFormatException out of this method.
			if (main.getAppInfo(activity).actions.size()>Integer.parseInt(result.value)) {
				ActionItem item1 = (ActionItem)main.getAppInfo(activity).actions.get(Integer.parseInt(result.value));
				ActionRouter.route(activity, item1, null);
			}
		} else if (result.type == UrlType.ACTIONGROUP) {
			int actionGroupFirstId = Integer.parseInt(result.value);
			// When no group has the id, the link goes back through handleUrl as "actionitems:"
			// plus the id, so id 7 gives "actionitems:7".
			if (!openGroup(activity, main.getAppInfo(activity), actionGroupFirstId)) {
				ApiClient.handleUrl(activity,"actionitems:"+actionGroupFirstId);
			}
		} else {
			// Returning false lets the WebView load the URL itself. Every other path returns true,
			// which keeps the WebView on the current page.
			if (result.loadInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				return false;
			} 
		}
		return true;
	} 

	/**
	 * Opens every group of the menus with the id. A group with several items opens its first item
	 * with the group attached; a single item opens alone; an empty group is only marked handled.
	 * Returns whether a group matched.
	 */
	static boolean openGroup(Context activity, AppInfo info, int actionGroupFirstId) {
		boolean process = false;
		for (int i1=0;i1<info.actionGroups.size();i1++) {
			if (((ActionGroup)info.actionGroups.get(i1)).id == actionGroupFirstId) {
				if (((ActionGroup)info.actionGroups.get(i1)).items.size()>1) {
					InnerItem ii = new InnerItem(true,(ActionGroup)info.actionGroups.get(i1),null);
					ActionRouter.route(activity, (ActionItem)((ActionGroup)info.actionGroups.get(i1)).items.get(0), ii);
					process = true;
				} else {
					if (((ActionGroup)info.actionGroups.get(i1)).items.size() == 1) {
						ActionRouter.route(activity, (ActionItem)((ActionGroup)info.actionGroups.get(i1)).items.get(0), null);
					}
					process = true;
				}
			}
		}
		return process;
	}
}
