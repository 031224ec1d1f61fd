/*
 * Loads one page of 20 comments for the list view's current page, from the user comment source in
 * approval mode 222 or from the item comment source otherwise. On success it stores the page count
 * and the server's loading flag, marks whether the last page is reached and calls
 * notifyCommentsChanged; on failure or exception it steps the page number back and posts a message
 * runnable.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

/**
 * 读取评论信息的线程
 * 
 *
 */
public final class CommentLoadRunnable implements Runnable {
	final WeShopCommentListView view;

	public CommentLoadRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Loading stays true until the server's paging flag or a failure changes it. A failed page
		// is asked for again on the next scroll.
		WeShopCommentListView.setLoading(view, true);
		try {
			if (WeShopCommentListView.getActionItem(view).actionType == 222)
				WeShopCommentListView.setCommentPage(view, ApiClient.getUserCommentPage(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getCurrentPage(view), 20));
			else
				WeShopCommentListView.setCommentPage(view, ApiClient.getCommentPage(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getCurrentPage(view), 20));
			if (!WeShopCommentListView.getCommentPage(view).status.success) {
				WeShopCommentListView.setLoading(view, false);
				// Stepping back, e.g. from 3 to 2, makes the next request ask for page 3 again;
				// page 1 is never lowered.
				if (WeShopCommentListView.getCurrentPage(view) > 1)
					WeShopCommentListView.setCurrentPage(view, WeShopCommentListView.getCurrentPage(view) - 1);
				WeShopCommentListView.getHandler(view).post(new CommentListRefreshRunnable(this));
			} else {
				WeShopCommentListView.setPageCount(view, WeShopCommentListView.getCommentPage(view).paging.pageCount);
				WeShopCommentListView.setLoading(view, WeShopCommentListView.getCommentPage(view).paging.loading);
				// Only an exact match sets isLastPage, e.g. page 4 of 4; any other page clears it.
				if (WeShopCommentListView.getCurrentPage(view) == WeShopCommentListView.getPageCount(view))
					WeShopCommentListView.getListView(view).isLastPage = true;
				else
					WeShopCommentListView.getListView(view).isLastPage = false;
				WeShopCommentListView.notifyCommentsChanged(view);
			}
		} catch (Exception e) {
			// Same rollback as a failed status, but the shown message comes from the exception.
			WeShopCommentListView.setLoading(view, false);
			if (WeShopCommentListView.getCurrentPage(view) > 1)
				WeShopCommentListView.setCurrentPage(view, WeShopCommentListView.getCurrentPage(view) - 1);
			WeShopCommentListView.getHandler(view).post(new CommentLoadErrorRunnable(this, e));
		}
	}
}
