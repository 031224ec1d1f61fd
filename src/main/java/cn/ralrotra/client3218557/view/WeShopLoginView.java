/*
 * Inflates the phone-code login layout and wires the send, login and two link views to outside
 * listeners that hold this view. Those listeners read the phone and code fields, the send button,
 * the handler and the input manager through the static accessors. showMessage puts a server reply
 * in a dialog whose OK button does nothing beyond the listener it is given.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.EmptyDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.OpenFirstLinkListener;
import unnamed.OpenSecondLinkListener;
import unnamed.SendCodeClickListener;

/**
 * The phone-code login: the phone number, "get code" (with its count-down), the code, login, and
 * two links (agreement, help).
 */
public class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	private EditText phone;
	private EditText code;
	private TextView sendButton;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this view.
	 */
	private Handler handler = new Handler();
	private InputMethodManager inputManager;

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		// Inflates into this view itself; the findViewById lookups below depend on this running
		// first.
		inflate(activity, R.layout.shop_login, this);
		phone = (EditText) findViewById(R.id.shop_login_phone);
		code = (EditText) findViewById(R.id.shop_login_code);
		sendButton = (TextView) findViewById(R.id.shop_login_send);
		// The send listener gets this view, so it can reach the send button through getSendButton.
		sendButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.shop_login_submit).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.shop_login_link1).setOnClickListener(new OpenFirstLinkListener(this));
		findViewById(R.id.shop_login_link2).setOnClickListener(new OpenSecondLinkListener(this));
		// Fetched once here and shared through getInputManager.
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** The phone number field. */
	public static EditText getPhoneField(WeShopLoginView view) {
		return view.phone;
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.handler;
	}

	/** The code field. */
	public static EditText getCodeField(WeShopLoginView view) {
		return view.code;
	}

	public static InputMethodManager getInputManager(WeShopLoginView view) {
		return view.inputManager;
	}

	/** The "get code" button. */
	public static TextView getSendButton(WeShopLoginView view) {
		return view.sendButton;
	}

	/** Shows the server's message in a dialog. */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// The dialog shows the alert icon and the info title, and its OK button runs an empty
		// listener.
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_info)
				.setMessage(message).setPositiveButton(R.string.ok, new EmptyDialogClickListener(view)).show();
	}
}
