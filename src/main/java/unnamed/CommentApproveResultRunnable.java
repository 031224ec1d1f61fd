package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

/**
 * Shows the server message for an approval the server refused, on the UI thread.
 */
final class CommentApproveResultRunnable implements Runnable {
	private CommentApproveRunnable parent;
	private ActionResult result;

	CommentApproveResultRunnable(CommentApproveRunnable parent, ActionResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.parent.parent.adapter.listView, this.parent.parent.adapter.activity, this.result.message);
	}
}
