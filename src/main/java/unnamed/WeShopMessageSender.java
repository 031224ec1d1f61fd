/*
 * Sends a message for a message history list view by starting a SendMessageTask on a fresh thread;
 * the task gets this sender, and through its public field the list view.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

public class WeShopMessageSender implements cn.ralrotra.client3218557.component.MySendMessage.SendAction {
	public final WeShopMessageHistroyListView listView;

	public WeShopMessageSender(
			WeShopMessageHistroyListView weShopMessageHistroyListView) {
		this.listView = weShopMessageHistroyListView;
	}

	/**
	 * Each call starts its own new thread, so repeated calls can overlap.
	 */
	public void send() {
		new Thread(new SendMessageTask(this)).start();
	}
}
