/*
 * Posted to the handler when loading a page throws; shows the exception's message through the list
 * view's message helper.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentLoadErrorRunnable implements Runnable {
	private CommentLoadRunnable task;
	private Exception error;

	CommentLoadErrorRunnable(CommentLoadRunnable task, Exception e) {
		this.task = task;
		this.error = e;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(task.view, WeShopCommentListView.getActivity(task.view), error.getMessage());
	}
}
