/*
 * Shows one receiver from the "ReceiverInfo" extra as name, mobile and full address, with use,
 * modify and delete buttons. The view handles use itself: it returns the receiver to the caller
 * with result 10002 and closes the activity. Modify and delete go to listeners in another package,
 * which reach the state through the static accessors. Registered on the activity as an
 * ActivityResultListener, it redraws the text when a changed receiver comes back.
 */
package cn.ralrotra.client3218557.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActivityResultListener;
import unnamed.AddressDetailDeleteClickListener;
import unnamed.AddressDetailModifyClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/** A receiver ("ReceiverInfo"): use it for the order, change it, or delete it. */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultListener, View.OnClickListener {
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Dialog progressDialog;
	private ReceiverInfo receiverInfo;
	private TextView text;

	public WeShopReceiverAddressDetailView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WeShopReceiverAddressDetailView bind(BaseActivity activity, Intent intent) {
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		receiverInfo = (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo");
		text = new TextView(activity);
		text.setId(R.id.address_text);
		addView(text);
		// Runs before the buttons are added, so the text sits above them; receiverInfo must
		// already be set.
		show();
		addButton(R.id.address_use, R.string.address_use, this);
		addButton(R.id.address_modify, R.string.address_modify, new AddressDetailModifyClickListener(this));
		addButton(R.id.address_delete, R.string.address_delete, new AddressDetailDeleteClickListener(this));
		activity.addResultListener(this);
		return this;
	}

	private void show() {
		// Rebuilt from receiverInfo on each call, so replacing the field and calling show again is
		// all a refresh needs.
		text.setText(receiverInfo.receiverName + "  " + receiverInfo.mobileNumber + "\n" + receiverInfo.fullAddress);
	}

	private void addButton(int id, int label, View.OnClickListener listener) {
		Button b = new Button(activity);
		b.setId(id);
		b.setText(label);
		b.setOnClickListener(listener);
		addView(b);
	}

	/** Use: the receiver goes back to the order. */
	public void onClick(View v) {
		activity.setResult(10002, new Intent().putExtra("ReceiverInfo", receiverInfo));
		activity.finish();
	}

	/** The receiver was changed: it shows so. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 60234 with result 10001 is handled. The returned receiver replaces the held
		// one, so later use, modify or delete act on the changed receiver.
		if (requestCode == 60234 && resultCode == 10001) {
			receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
			show();
		}
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView v) {
		return v.handler;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressDetailView v) {
		return v.progressDialog;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView v) {
		return v.receiverInfo;
	}
}
