/*
 * Steers navigation inside a module page's web view. Mail, map and phone links open through an
 * external VIEW intent. Other URLs go to the API client's URL handler, which decides whether the
 * web view loads them itself. Action group URLs are sent back to that handler as an actionitems
 * request. When a page finishes, images are enabled, the view is shown, the loading flag is
 * cleared and cookies are synced.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3218557.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
    private ModulePageView view;

    public ModulePageWebViewClient(ModulePageView view) {
        this.view = view;
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.debug("AppDebug", "onPageStarted:" + url);
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public final void onPageFinished(WebView view, String url) {
        ApiClient.debug("AppDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // Images are unblocked and set to load automatically only once the page has finished.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        // Clears the flag that the loader set, for the HTML display path.
        ModulePageView.setLoading(this.view, false);
        CookieSyncManager.getInstance().sync();
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells WebView the app took the URL; it stays true unless the handler asks
        // for loading in the web view.
        boolean processFinished = true;
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            ModulePageView.getActivity(this.view).startActivity(intent);
        } else {
            ParsedUrl result = ApiClient.handleUrl(ModulePageView.getActivity(this.view), url);
            if (result.loadInWebView) {
                super.shouldOverrideUrlLoading(view, url);
                processFinished = false;
            } else if (result.type == UrlType.ACTIONGROUP) {
                // The value must parse as a decimal integer; a value of "12" becomes the request
                // "actionitems:12".
                int actionGroupId = Integer.parseInt(result.value);
                ApiClient.handleUrl(ModulePageView.getActivity(this.view), "actionitems:" + actionGroupId);
            }
        }
        return processFinished;
    }
}
