/*
 * Steers the around detail page's web view. Load errors become a toast posted to the view's UI
 * handler, SSL errors cancel the load, and a finished page turns network images back on and syncs
 * cookies. Each link goes through the app's URL handler first. Links the handler marks for the web
 * view load there, and action-group links are dispatched again as action items.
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

import cn.ralrotra.client3218557.view.WeShopAroundDetailView;

public final class AroundDetailWebViewClient extends WebViewClient
{
  final WeShopAroundDetailView view;

  public AroundDetailWebViewClient(WeShopAroundDetailView view)
  {
    this.view = view;
  }

  @Override
  public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
  {
    WeShopAroundDetailView.getUiHandler(this.view).post(new WebErrorToastRunnable(this, description));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
  {
    // Cancelling refuses the page whenever a certificate error is reported.
    handler.cancel();
  }

  @Override
  public final void onPageFinished(WebView webView, String url)
  {
    webView.getSettings().setBlockNetworkImage(false);
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(webView, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url)
  {
    boolean handled = true;
    // The handler runs for every link before the checks below, so it acts even on links the web
    // view then loads itself.
    ParsedUrl parsedUrl = ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.view), url);
    if (url.startsWith("http://redirect.simba.taobao.com"))
    {
      // Hand the link to the Taobao app when it is installed
      Uri uri = Uri.parse(url);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      // Only an activity from the named package is started. If none matches, nothing starts, and
      // false lets the web view load the link in either case.
      for (ResolveInfo resolveInfo : WeShopAroundDetailView.getActivity(this.view).getPackageManager().queryIntentActivities(intent, 0))
      {
        if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          intent.setPackage(resolveInfo.activityInfo.packageName);
          WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
          break;
        }
      }
      return false;
    }
    if (parsedUrl.loadInWebView)
    {
      super.shouldOverrideUrlLoading(webView, url);
      handled = false;
    }
    else if (parsedUrl.type == UrlType.ACTIONGROUP)
    {
      // The value must parse as an integer; a value of 12 dispatches "actionitems:12", and true
      // keeps the web view from loading the link.
      int groupId = Integer.parseInt(parsedUrl.value);
      ApiClient.handleUrl(WeShopAroundDetailView.getActivity(this.view), "actionitems:" + groupId);
    }
    return handled;
  }
}
