/*
 * Download listener for InnerWebView: each download a page starts opens a confirm dialog. OK hands
 * the URL to DownloadConfirmListener and Cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.InnerWebView;

public final class InnerWebDownloadListener implements DownloadListener
{
  public InnerWebDownloadListener(InnerWebView innerWebView)
  {
  }

  /**
   * Every download asks for confirmation first. Only the URL goes on to the confirm listener; the
   * other arguments are ignored.
   */
  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // The dialog needs an activity, so it takes the application's current one; the constructor
    // keeps nothing.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.default_web_dialog_title).setMessage(R.string.msg_download_file).setPositiveButton(R.string.default_web_dialog_ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.default_web_dialog_cancel, new DownloadCancelListener(this)).show();
  }
}
