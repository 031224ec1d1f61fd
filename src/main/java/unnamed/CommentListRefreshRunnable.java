/*
 * Posted after a failed page load; shows the status message of the stored comment page through the
 * list view's message helper.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentListRefreshRunnable implements Runnable {
	private CommentLoadRunnable task;

	CommentListRefreshRunnable(CommentLoadRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(task.view, WeShopCommentListView.getActivity(task.view), WeShopCommentListView.getCommentPage(task.view).status.message);
	}
}
