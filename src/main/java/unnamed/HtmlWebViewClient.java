/*
 * Web view client of HTML mode: every link first goes to ApiClient.handleUrl. A finished page
 * updates the activity's URL, title and forward button and syncs cookies, and a page with an SSL
 * error is refused.
 */
package unnamed;

import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3218557.HtmlModeActivity;

/** HTML mode's links go through the app; a finished page shows its images and its forward button. */
final class HtmlWebViewClient extends WebViewClient {
	private HtmlModeInitTask initTask;

	HtmlWebViewClient(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		ParsedUrl parsed = ApiClient.handleUrl(initTask.loader.activity, url);
		// The web view loads the link itself only when handleUrl says so; returning true below
		// keeps it from loading anything.
		if (parsed.loadInWebView)
			return false;
		// An action group link is handled again as "actionitems:" plus its numeric value; a value
		// that is not an integer makes parseInt throw.
		if (parsed.type == UrlType.ACTIONGROUP)
			ApiClient.handleUrl(initTask.loader.activity, "actionitems:" + Integer.parseInt(parsed.value));
		return true;
	}

	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		initTask.loader.activity.currentUrl = url;
		// A page with no title stores "" rather than null.
		initTask.loader.activity.title = view.getTitle() == null ? "" : view.getTitle();
		HtmlModeActivity.getForwardButton(initTask.loader.activity).setVisibility(view.canGoForward() ? View.VISIBLE : View.GONE);
		CookieSyncManager.getInstance().sync();
	}

	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
}
