/*
 * CommentDeleteRunnable posts this to the list view's handler. It reaches the list view and the
 * activity through the delete listener's adapter and shows the message of the refused result.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

/**
 * Shows the server message for a deletion the server refused, on the UI thread.
 */
final class CommentDeleteFailRunnable implements Runnable {
	private CommentDeleteRunnable parent;
	private ActionResult result;

	CommentDeleteFailRunnable(CommentDeleteRunnable parent, ActionResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.parent.parent.adapter.listView, this.parent.parent.adapter.activity, this.result.message);
	}
}
