package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.WeShopHistoryLoader;

/** The message box of a chat: a text field and a send button that runs the send action. */
public class MySendMessage extends LinearLayout {
	private EditText input;
	private WeShopHistoryLoader sendAction;

	public MySendMessage(Context context) {
		this(context, null);
	}

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		input = new EditText(context);
		addView(input, new LinearLayout.LayoutParams(0, -2, 1));
		Button send = new Button(context);
		send.setId(android.R.id.button1);
		send.setText("发送");
		addView(send, new LinearLayout.LayoutParams(-2, -2));
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (sendAction != null) {
					sendAction.send();
					getInputMethodManager(MySendMessage.this).hideSoftInputFromWindow(input.getWindowToken(), 0);
				}
			}
		});
	}

	public String getMessage() {
		return input.getText().toString();
	}

	public void setMessage(String message) {
		input.setText(message);
	}

	public void setSendAction(WeShopHistoryLoader action) {
		sendAction = action;
	}

	public static WeShopHistoryLoader getSendAction(MySendMessage m) {
		return m.sendAction;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage m) {
		return (InputMethodManager) m.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static View getInputView(MySendMessage m) {
		return m.input;
	}
}
