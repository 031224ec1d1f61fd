package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentApproveRunnable implements Runnable {
	final DeleteCommentClickListener parent;

	CommentApproveRunnable(DeleteCommentClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			// On success the row fades out and is removed. On failure the server message is shown.
			ActionResult statusInfo = ApiClient.deleteComment(this.parent.adapter.activity, this.parent.comment.commentId);
			if (!statusInfo.success)
				WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new CommentApproveResultRunnable(this, statusInfo));
			else
				WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new CommentFadeOutRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
