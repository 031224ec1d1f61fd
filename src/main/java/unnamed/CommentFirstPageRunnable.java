package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

public final class CommentFirstPageRunnable implements Runnable {
	private WeShopCommentListView view;

	public CommentFirstPageRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// Always reloads page 1 of the user's comments, 20 per page. The old list is cleared
			// only on success, so a failure keeps it.
			CommentPage resultPage = ApiClient.getUserCommentPage(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, 1, 20);
			if (resultPage.status.success) {
				WeShopCommentListView.getComments(view).clear();
				WeShopCommentListView.setCommentPage(view, resultPage);
				WeShopCommentListView.notifyCommentsChanged(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
