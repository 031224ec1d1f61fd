/*
 * Builds a new ActionItem of type 240, titled with the partner's title, and routes the adapter's
 * activity to it.
 */
package unnamed;

import android.view.View;

/** A conversation row opens the chat with its partner, for a result (the list reloads after). */
public final class MessageLastItemClickListener implements View.OnClickListener {
	private MessageLastAdapter adapter;
	private MessageLastItem item;

	public MessageLastItemClickListener(MessageLastAdapter adapter, MessageLastItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionItem chat = new ActionItem();
		chat.actionType = 240;
		chat.title = item.title;
		// The partner id is appended as a parameter fragment; for example, id 42 gives
		// "&toUID=42".
		chat.actionParam = "&toUID=" + item.id;
		ActionRouter.route(adapter.activity, chat, null, 1, null, null);
	}
}
