/*
 * Intercepts downloads started in a module page's web view and asks the user to confirm in a
 * dialog on the current activity. Confirming hands the URL to the confirm listener; cancelling
 * goes to the cancel listener. The view passed to the constructor is not stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
    public ModulePageDownloadListener(ModulePageView view) {
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is passed on; user agent, content disposition, MIME type and length are not
        // used.
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.ic_launcher).setTitle(R.string.default_web_dialog_title).setMessage(R.string.msg_download_file).setPositiveButton(R.string.default_web_dialog_ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.default_web_dialog_cancel, new DownloadCancelListener(this)).show();
    }
}
