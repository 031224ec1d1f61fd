/*
 * Builds a dispute screen in code: a text box with a hint, a submit button and a cancel button,
 * stacked in a vertical layout. The order comes from the "ActionItem" extra, and a loading dialog
 * is created up front. ArgueSubmitListener receives this activity and can reach the order, the
 * typed text and the dialog through the static getters. Cancel finishes the screen through
 * FinishClickListener.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.ArgueSubmitListener;
import unnamed.FinishClickListener;
import unnamed.LoadingDialog;

/** A dispute about an order ("ActionItem": the order's parameters): its text is sent. */
public class WeShopArgueActivity extends Activity {
	private ActionItem order;
	private EditText message;
	private Dialog progressDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The dialog is created once here, before the submit button exists, so getProgressDialog
		// never returns null after onCreate.
		progressDialog = LoadingDialog.create(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		message = new EditText(this);
		// No layout file is inflated here, so the ids from R.id are set on the views by hand.
		message.setId(R.id.argue_text);
		message.setHint(R.string.argue_hint);
		layout.addView(message);
		Button submit = new Button(this);
		submit.setId(R.id.argue_submit);
		submit.setText(R.string.argue_submit);
		submit.setOnClickListener(new ArgueSubmitListener(this));
		layout.addView(submit);
		Button cancel = new Button(this);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new FinishClickListener(this));
		layout.addView(cancel);
		setContentView(layout);
	}

	public static ActionItem getOrder(WeShopArgueActivity a) {
		return a.order;
	}

	public static EditText getMessageEdit(WeShopArgueActivity a) {
		return a.message;
	}

	public static Dialog getProgressDialog(WeShopArgueActivity a) {
		return a.progressDialog;
	}
}
