/*
 * Answers any download the detail page's web view starts with a confirm dialog on the current
 * activity. OK hands the link to a confirm listener and Cancel goes to a cancel listener. The view
 * argument is not stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAroundDetailView;

public final class AroundDetailDownloadListener
  implements DownloadListener
{
  public AroundDetailDownloadListener(WeShopAroundDetailView view)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.default_web_dialog_title).setMessage(R.string.msg_download_file).setPositiveButton(R.string.default_web_dialog_ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.default_web_dialog_cancel, new DownloadCancelListener(this)).show();
  }
}
