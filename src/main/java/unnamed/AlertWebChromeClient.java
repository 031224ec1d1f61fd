/*
 * Replaces a web page's JavaScript alert with a native dialog on the current activity, showing the
 * alert text with a single dismiss button. The view passed to the constructor is not kept; only
 * the wrapped client goes to the superclass.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.MyWebChromeClient;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {
    public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient client) {
        super(client);
    }

    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.default_web_dialog_title).setMessage(message).setNegativeButton(R.string.default_web_dialog_known, new JsAlertDismissListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // Cancelling at once lets the script continue without waiting for the dialog; returning
        // true tells WebView the alert was handled.
        result.cancel();
        return true;
    }
}
