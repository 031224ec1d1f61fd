/*
 * A text box and a send button in a row. The button's SendMessageClickListener, given this view,
 * can reach the send action, the input view and the system's InputMethodManager through the static
 * getters. Callers set the action with setSendAction and read or reset the text with getMessage
 * and setMessage.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.R;
import unnamed.SendMessageClickListener;

/** A message box: the input and a send button that runs the send action and hides the keyboard. */
public class MySendMessage extends LinearLayout {
	/** What the send button does. */
	public interface SendAction {
		void send();
	}

	private EditText input;
	private SendAction sendAction;

	public MySendMessage(Context context) {
		this(context, null);
	}

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		input = new EditText(context);
		Button send = new Button(context);
		send.setText(R.string.send);
		send.setOnClickListener(new SendMessageClickListener(this));
		// Width 0 with weight 1 makes the box take all the width the button leaves.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(send);
	}

	public void setSendAction(SendAction action) {
		sendAction = action;
	}

	public String getMessage() {
		return input.getText().toString();
	}

	public void setMessage(String message) {
		input.setText(message);
	}

	public static SendAction getSendAction(MySendMessage v) {
		return v.sendAction;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage v) {
		// The service is looked up from the view's context on each call and is not cached.
		return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static View getInputView(MySendMessage v) {
		return v.input;
	}
}
