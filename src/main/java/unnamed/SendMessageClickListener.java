/*
 * Runs the MySendMessage send action when one is set, then hides the soft keyboard using the input
 * view's window token. When no action is set, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener {
	private MySendMessage sendMessage;

	public SendMessageClickListener(MySendMessage paramMySendMessage) {
		this.sendMessage = paramMySendMessage;
	}

	public final void onClick(View paramView) {
		if (MySendMessage.getSendAction(this.sendMessage) != null) {
			MySendMessage.getSendAction(this.sendMessage).send();
			MySendMessage.getInputMethodManager(this.sendMessage)
					.hideSoftInputFromWindow(
							MySendMessage.getInputView(this.sendMessage)
									.getWindowToken(), 0);
		}
	}
}
