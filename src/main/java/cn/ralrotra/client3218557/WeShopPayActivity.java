/*
 * Pays for one or more orders. onCreate turns the "PayTypeList" extra into PayItem rows shown by
 * PayItemAdapter and adds a "paid" button that PayConfirmListener handles. The pay-type, download
 * and result handlers reach the activity's state through the static getters and setters: the order
 * ids, the server reply, the progress dialog and the pending flag. A plug-in reports back through
 * onActivityResult, which sets payPending; onResume then asks the user and lets
 * PayCheckDialogListener check with the server. A missing UMS plug-in is offered for download into
 * the app's files directory, with UpdateHandler showing progress, and is installed from there.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.DismissClickListener;
import unnamed.DownloadClickListener;
import unnamed.PayCheckDialogListener;
import unnamed.PayConfirmListener;
import unnamed.PayItem;
import unnamed.PayItemAdapter;
import unnamed.OrderPayResultHandler;
import unnamed.ResponseWrapper;
import unnamed.UpdateHandler;

/**
 * Pays the orders of a submit ("TIDs", "PayTypeList"): lists the pay types; each asks the server
 * for the body its plug-in takes. Paid orders end on the trade-finished page.
 */
public class WeShopPayActivity extends Activity {
	/**
	 * Holds one PayItem per entry of "PayTypeList", in that order; the list stays empty when the
	 * extra is missing.
	 */
	public ArrayList items = new ArrayList();
	/**
	 * The app's private files directory; isUmsDownloaded looks for umspay.apk here.
	 */
	public String apkDir;
	/**
	 * Byte counts of the plug-in download: the total and the bytes received so far.
	 */
	public int totalBytes;
	public int downloadedBytes;
	/**
	 * The first order id of tids, or 0 when that id is not a number.
	 */
	private long tid;
	/**
	 * Comma-separated order ids exactly as passed in, or an empty string when the extra is
	 * missing.
	 */
	private String tids;
	private long toUid;
	private int requestCode;
	/**
	 * Set when a plug-in reports success. onResume clears it before asking, so the question
	 * appears once per success.
	 */
	private boolean payPending;
	private ResponseWrapper response;
	private ProgressDialog progressDialog;
	/**
	 * Bound to the main looper, so code posted to it from other threads runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private OrderPayResultHandler payHandler;
	private UpdateHandler updateHandler;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// getStringExtra is called twice: the first call only tests for null and the second
		// supplies the value.
		tids = intent.getStringExtra("TIDs") == null ? "" : intent.getStringExtra("TIDs");
		try {
			// Only the first id is parsed, after trimming, so "12, 34" gives 12. An empty tids
			// splits to [""], and both that and "a,12" throw NumberFormatException, which leaves
			// 0.
			tid = Long.parseLong(tids.split(",")[0].trim());
		} catch (NumberFormatException e) {
			tid = 0;
		}
		// Both toUid and requestCode default to 0 when their extras are absent.
		toUid = intent.getLongExtra("toUID", 0);
		requestCode = intent.getIntExtra("RequestCode", 0);
		apkDir = getFilesDir().getPath();
		payHandler = new OrderPayResultHandler(this);
		updateHandler = new UpdateHandler(this, Looper.getMainLooper());
		ArrayList types = (ArrayList) intent.getSerializableExtra("PayTypeList");
		// The null test sits in the loop condition, so a missing list yields no rows instead of an
		// exception. Each entry must be an ActionItem, or the cast throws.
		for (int i = 0; types != null && i < types.size(); i++)
			items.add(new PayItem(this, ((ActionItem) types.get(i)).title, ((ActionItem) types.get(i)).actionType));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(this);
		list.setId(R.id.pay_list);
		list.setAdapter(new PayItemAdapter(this, this));
		// Height 0 with weight 1 lets the list take all the space above the paid button.
		layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button paid = new Button(this);
		paid.setId(R.id.pay_paid);
		paid.setText(R.string.pay_paid);
		paid.setOnClickListener(new PayConfirmListener(this));
		layout.addView(paid);
		setContentView(layout);
	}

	/** Back from a web payment: asks whether it was paid, and the server checks. */
	protected void onResume() {
		super.onResume();
		// Runs only after a plug-in reported success. The flag is cleared first so that a later
		// resume does not ask again.
		if (payPending) {
			payPending = false;
			// The positive button gives PayCheckDialogListener the value 1; the negative button
			// only closes the dialog.
			new AlertDialog.Builder(this).setTitle(R.string.title_account).setMessage(R.string.pay_check_question)
					.setPositiveButton(R.string.pay_check, new PayCheckDialogListener(this, 1))
					.setNegativeButton(R.string.cancel, null).show();
		}
	}

	/** A plug-in's answer: anything but success says so; success is checked with the server. */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no data, or data without a "pay_result" extra, gives null, and nothing is
		// shown.
		String result = data == null ? null : data.getStringExtra("pay_result");
		// The comparison ignores case, so "SUCCESS" also counts. The server check is left to
		// onResume, which Android calls after onActivityResult when the activity returns.
		if ("success".equalsIgnoreCase(result)) {
			payPending = true;
			return;
		}
		// Any other non-null result tells the user the order is unpaid.
		if (result != null)
			Toast.makeText(this, R.string.pay_unpaid, Toast.LENGTH_LONG).show();
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog was set or it is already hidden, so callers need not check
		// first.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/** The UMS plug-in is not there: offers its download. */
	public void offerUmsDownload() {
		// The loading dialog is closed first so that it does not stay over the download question.
		dismissProgressDialog();
		new AlertDialog.Builder(this).setTitle(R.string.dialogTitle).setMessage(R.string.pay_install_ums)
				.setPositiveButton(R.string.confirm, new DownloadClickListener(this))
				.setNegativeButton(R.string.cancel_button, new DismissClickListener(this)).show();
	}

	public static long getTid(WeShopPayActivity a) {
		return a.tid;
	}

	public static String getTids(WeShopPayActivity a) {
		return a.tids;
	}

	public static long getToUid(WeShopPayActivity a) {
		return a.toUid;
	}

	public static int getRequestCode(WeShopPayActivity a) {
		return a.requestCode;
	}

	public static ResponseWrapper getResponse(WeShopPayActivity a) {
		return a.response;
	}

	public static void setResponse(WeShopPayActivity a, ResponseWrapper response) {
		a.response = response;
	}

	/** The pay reply, with the key that signs the secure-pay result. */
	public static ResponseWrapper getPayInfo(WeShopPayActivity a) {
		// Returns the same stored reply as getResponse; setResponse is the only setter for both.
		return a.response;
	}

	/** The handler that the secure-pay service answers to. */
	public static Handler getPayHandler(WeShopPayActivity a) {
		return a.payHandler;
	}

	public static Handler getHandler(WeShopPayActivity a) {
		return a.handler;
	}

	/** Tells the download's progress dialog how far it is. */
	public static void sendHandlerMessage(WeShopPayActivity a, int what) {
		// what is passed through as the message code. For -1 the message also carries an "error"
		// string with the download-failed text.
		Message msg = a.updateHandler.obtainMessage(what);
		if (what == -1)
			msg.getData().putString("error", a.getString(R.string.pay_download_fail));
		// The message goes to UpdateHandler on the main looper, so the progress dialog is updated
		// on the UI thread whichever thread calls this.
		msg.sendToTarget();
	}

	public static ProgressDialog getProgressDialog(WeShopPayActivity a) {
		return a.progressDialog;
	}

	public static void setProgressDialog(WeShopPayActivity a, ProgressDialog dialog) {
		a.progressDialog = dialog;
	}

	/**
	 * Only creates the dialog with the given message, on context. Showing it and storing it with
	 * setProgressDialog is left to the caller.
	 */
	public static ProgressDialog createLoadingDialog(WeShopPayActivity a, Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}

	/** Whether the UMS plug-in has been downloaded. */
	public static boolean isUmsDownloaded(WeShopPayActivity a) {
		// Only tests that the file exists, not that it is complete.
		return new File(a.apkDir, "umspay.apk").exists();
	}

	public static void installApk(WeShopPayActivity a, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file Uri with the package-archive type hands path to the system's package installer.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		a.startActivity(intent);
	}

	public static void setPayPending(WeShopPayActivity a, boolean pending) {
		a.payPending = pending;
	}
}
