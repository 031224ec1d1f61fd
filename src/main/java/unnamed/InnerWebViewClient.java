/*
 * Passes page events from an InnerWebView's WebView back to the view. Load errors and finished
 * pages are posted to the view's mHandler, and each visited URL is pushed onto its historyback
 * stack. Link clicks are sorted by ApiClient.handleUrl into loads inside the WebView or actions
 * handled elsewhere. Any SSL error cancels the load.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3218557.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient
{
  final InnerWebView view;

  public InnerWebViewClient(InnerWebView innerWebView)
  {
    view = innerWebView;
  }

  @Override
  public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
  {
    this.view.mHandler.post(new ReceivedErrorRunnable(this, description));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
  {
    handler.cancel();
  }

  @Override
  public final void doUpdateVisitedHistory(WebView webView, String url, boolean isReload)
  {
    // jump pages on the app's own server are not kept in the back history
    if ((url.indexOf("Jump.aspx?") < 0) || (!url.startsWith(ServerConfig.getServerUrl(webView.getContext(), ""))))
      this.view.historyback.push(new HistoryEntry(url, false, true));
  }

  @Override
  public final void onPageFinished(WebView webView, String url)
  {
    // Images may have been blocked while the page loaded, and this lets them load now that the
    // page is done.
    webView.getSettings().setBlockNetworkImage(false);
    this.view.OrgTitle = webView.getTitle();
    // A null title is stored as an empty string, so OrgTitle always holds a string after a
    // finished page.
    if (this.view.OrgTitle == null)
      this.view.OrgTitle = "";
    this.view.mHandler.post(new PageFinishedRunnable(this));
    // Syncing makes cookies set by the page persist.
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(webView, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
    boolean handled = true;
    // handleUrl runs for every URL, before the redirect check, and its result goes unused on that
    // path.
    ParsedUrl parsedUrl = ApiClient.handleUrl(this.view.context, url);
    if (url.startsWith("http://redirect.simba.taobao.com"))
    {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      // open the link in the Taobao app when it is installed
      for (ResolveInfo resolveInfo : this.view.context.getPackageManager().queryIntentActivities(intent, 0))
      {
        if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          // Limiting the intent to the matched package makes it open there directly instead of
          // through a chooser.
          intent.setPackage(resolveInfo.activityInfo.packageName);
          this.view.context.startActivity(intent);
          break;
        }
      }
      // Returning false lets the WebView load the redirect URL itself, whether or not an app was
      // started.
      return false;
    }
    if (parsedUrl.loadInWebView)
    {
      super.shouldOverrideUrlLoading(webView, url);
      handled = false;
    }
    else if (parsedUrl.type == UrlType.ACTIONGROUP)
    {
      // value must be a decimal integer, or parseInt throws out of this callback. Example: a value
      // of "12" becomes the URL "actionitems:12".
      int groupId = Integer.parseInt(parsedUrl.value);
      ApiClient.handleUrl(this.view.context, "actionitems:" + groupId);
    }
    // true keeps the WebView from loading the URL. Only the redirect case and loadInWebView
    // results return false.
    return handled;
  }
}
