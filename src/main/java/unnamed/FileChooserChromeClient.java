/*
 * Chrome client for the HTML mode web view that handles the page's file upload requests and
 * JavaScript alerts. Each openFileChooser overload matches one web view callback signature. Each
 * stores the page's ValueCallback on the activity and opens a system chooser with request code 1.
 * JavaScript alerts are shown as a native dialog that can't be cancelled, instead of the web
 * view's own dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3218557.HtmlModeActivity;
import cn.ralrotra.client3218557.MyWebChromeClient;
import cn.ralrotra.client3218557.R;

final class FileChooserChromeClient extends MyWebChromeClient {
	private HtmlModeInitTask owner;

	FileChooserChromeClient(HtmlModeInitTask htmlModeInitTask,
			WebChromeClient webChromeClient) {
		super(webChromeClient);
		owner = htmlModeInitTask;
	}

	/**
	 * Three-argument variant. It ignores the accept type and capture hint and always limits the
	 * picker to images, titled with choose_image.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public final void openFileChooser(ValueCallback valueCallback,
			String acceptType, String capture) {
		HtmlModeActivity
				.setUploadCallback(owner.loader.activity, valueCallback);
		Intent intent = new Intent(
				Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		owner.loader.activity.startActivityForResult(
				Intent.createChooser(
						intent,
						owner.loader.activity
								.getString(R.string.choose_image)),
				1);
	}

	/**
	 * Two-argument variant. It ignores the accept type and behaves like the three-argument one.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public final void openFileChooser(ValueCallback valueCallback,
			String acceptType) {
		HtmlModeActivity
				.setUploadCallback(owner.loader.activity, valueCallback);
		Intent intent = new Intent(
				Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		owner.loader.activity.startActivityForResult(
				Intent.createChooser(
						intent,
						owner.loader.activity
								.getString(R.string.choose_image)),
				1);
	}

	/**
	 * One-argument variant. Unlike the others, it only opens a chooser when no upload callback is
	 * stored yet, and it accepts any MIME type under the choose_file title.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public final void openFileChooser(ValueCallback valueCallback) {
		if (HtmlModeActivity
				.getUploadCallback(owner.loader.activity) == null) {
			HtmlModeActivity
					.setUploadCallback(owner.loader.activity, valueCallback);
			Intent intent = new Intent(
					Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			owner.loader.activity.startActivityForResult(
					Intent.createChooser(
							intent,
							owner.loader.activity
									.getString(R.string.choose_file)),
					1);
		}
	}

	/**
	 * Shows the alert text with a single dismiss button. It then cancels the JsResult at once and
	 * returns true, so the web view shows no dialog of its own and the script resumes before the
	 * user closes this one.
	 */
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.loader.activity)
				.setTitle(R.string.default_web_dialog_title)
				.setMessage(message)
				.setNegativeButton(R.string.default_web_dialog_known,
						new JsAlertDismissListener(this));
		// The back key and outside taps can't close the dialog; only its button can.
		builder.setCancelable(false);
		builder.create();
		builder.show();
		result.cancel();
		return true;
	}
}
