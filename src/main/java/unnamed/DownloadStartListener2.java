package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.view.InnerWebView;

public final class DownloadStartListener2 implements DownloadListener
{
  public DownloadStartListener2(InnerWebView innerWebView)
  {
  }

  /**
   * Every download asks for confirmation first. Only the URL goes on to the confirm listener; the
   * other arguments are ignored.
   */
  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
