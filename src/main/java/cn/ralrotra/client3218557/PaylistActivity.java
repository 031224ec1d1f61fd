/*
 * Shows a list of two pay types, secure pay (1) and UnionPay (2), with an adapter that gets only
 * this activity. The launching intent's ActionItem is kept as both actionItem and payAction. A
 * PayResultHandler is made here and handed out by getHandler. The pay response and progress dialog
 * are stored through the static setters, and the dialog is closed by dismissProgressDialog.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayFinishListener;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/** Pays what a server action names ("ActionItem"), by secure pay or UnionPay. */
public class PaylistActivity extends Activity {
	public ArrayList items = new ArrayList();
	/** The action the pay body is asked for. */
	public ActionItem payAction;
	public ActionItem actionItem;
	private PayResponse payResponse;
	private ProgressDialog progressDialog;
	private Handler handler;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Both fields start as the same object; payAction is public and can be pointed elsewhere.
		payAction = actionItem;
		handler = new PayResultHandler(this);
		items.add(new PaylistItem(this, getString(R.string.pay_type_secure), 1));
		items.add(new PaylistItem(this, getString(R.string.pay_type_union), 2));
		ListView list = new ListView(this);
		list.setAdapter(new PaylistAdapter(this, this));
		setContentView(list);
	}

	/** The UnionPay plug-in's answer. */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a pay_result of success in any letter case, e.g. SUCCESS, counts as paid. Any other
		// value with data present shows the unpaid toast, and a null intent shows nothing.
		if (data != null && "success".equalsIgnoreCase(data.getStringExtra("pay_result")))
			new AlertDialog.Builder(this).setMessage(R.string.pay_done).setPositiveButton(R.string.ok, new PayFinishListener(this)).show();
		else if (data != null)
			Toast.makeText(this, R.string.pay_unpaid, Toast.LENGTH_LONG).show();
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog was set or it is already closed, so callers need not check.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public static PayResponse getPayResponse(PaylistActivity a) {
		return a.payResponse;
	}

	public static void setPayResponse(PaylistActivity a, PayResponse response) {
		a.payResponse = response;
	}

	/** The handler that the secure-pay service answers to. */
	public static Handler getHandler(PaylistActivity a) {
		return a.handler;
	}

	public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog) {
		a.progressDialog = dialog;
	}
}
