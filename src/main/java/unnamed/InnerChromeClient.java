/*
 * Extends MyWebChromeClient for an InnerWebView with file upload and page alerts. Each
 * openFileChooser variant stores the page's callback in the view's mUploadMessage. It then starts
 * a chooser from view.context with request code 1, so the picked content comes back to that
 * activity's onActivityResult. The two variants that get an accept type always ask for images, and
 * the one-argument variant asks for any file type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.MyWebChromeClient;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.InnerWebView;

public final class InnerChromeClient extends MyWebChromeClient {
  private InnerWebView view;

  public InnerChromeClient(InnerWebView view, WebChromeClient client) {
    super(client);
    this.view = view;
  }

  @Override
  @TargetApi(7)
  public final void openFileChooser(ValueCallback uploadMessage, String acceptType, String capture) {
    // The accept type and capture hint are not consulted, and any stored callback is replaced.
    this.view.mUploadMessage = uploadMessage;
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    this.view.context.startActivityForResult(Intent.createChooser(intent, this.view.context.getString(R.string.choose_image)), 1);
  }

  @Override
  @TargetApi(7)
  public final void openFileChooser(ValueCallback uploadMessage, String acceptType) {
    this.view.mUploadMessage = uploadMessage;
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    this.view.context.startActivityForResult(Intent.createChooser(intent, this.view.context.getString(R.string.choose_image)), 1);
  }

  @Override
  public final void openFileChooser(ValueCallback uploadMessage) {
    // While an earlier callback is still stored, this returns without storing the new one or
    // opening a chooser.
    if (this.view.mUploadMessage != null)
      return;
    this.view.mUploadMessage = uploadMessage;
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("*/*");
    this.view.context.startActivityForResult(Intent.createChooser(intent, this.view.context.getString(R.string.choose_file)), 1);
  }

  @Override
  public final boolean onJsAlert(WebView webView, String url, String message, JsResult result){
    // The dialog is built on MyApplication.currentActivity rather than the WebView's context, and
    // its single button is handled by JsAlertDismissListener.
    AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.default_web_dialog_title).setMessage(message).setNegativeButton(R.string.default_web_dialog_known, new JsAlertDismissListener(this));
    builder.setCancelable(true);
    builder.create();
	builder.show();
    // Cancelling the result at once lets the page script go on without waiting for the dialog.
    // Returning true keeps the WebView from showing its own alert.
    result.cancel();
    return true;
  }
}
