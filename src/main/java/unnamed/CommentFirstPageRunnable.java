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
			// only on success, so a failure keeps it, and on the UI thread, as the list draws from it.
			CommentPage resultPage = ApiClient.getUserCommentPage(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, 1, 20);
			if (resultPage.status.success) {
				WeShopCommentListView.getHandler(view).post(new Runnable() {
					public void run() {
						WeShopCommentListView.getComments(view).clear();
						WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
					}
				});
				WeShopCommentListView.setCommentPage(view, resultPage);
				WeShopCommentListView.notifyCommentsChanged(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
