/*
 * Runs on a worker thread, asks the server to delete the chosen comment, then posts the outcome to
 * the list view's handler so the UI work happens on the UI thread. An exception is only printed,
 * so the user sees nothing and the row stays.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentDeleteRunnable implements Runnable {
	final DeleteCommentClickListener parent;

	CommentDeleteRunnable(DeleteCommentClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			// On success the row fades out and is removed. On failure the server message is shown.
			ActionResult statusInfo = ApiClient.deleteComment(this.parent.adapter.activity, this.parent.comment.commentId);
			if (!statusInfo.success)
				WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new CommentDeleteFailRunnable(this, statusInfo));
			else
				WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new CommentFadeOutRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
