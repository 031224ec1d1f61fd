/*
 * Appends the comments of the last loaded page to the list's shared comment list, clearing it
 * first during a refresh. Page 1 builds a new CommentAdapter and sets it on the list; later pages
 * only notify the current adapter. Loading is reset at the end in every case.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

import java.util.Iterator;

/**
 * 更新评论信息
 * 
 *
 */
public final class CommentListUpdateRunnable implements Runnable {
	private WeShopCommentListView view;

	public CommentListUpdateRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (WeShopCommentListView.isRefreshing(view)) {
			WeShopCommentListView.getComments(view).clear();
			WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
		}
		// An empty page leaves the adapter untouched but still clears the loading flag below.
		if (WeShopCommentListView.getCommentPage(view).comments.size() > 0) {
			Iterator iterator = WeShopCommentListView.getCommentPage(view).comments.iterator();
			while (iterator.hasNext()) {
				Comment comment = (Comment) iterator.next();
				WeShopCommentListView.getComments(view).add(comment);
			}
			if (WeShopCommentListView.getCurrentPage(view) > 1) {
				WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
			} else {
				WeShopCommentListView.setCommentAdapter(view, new CommentAdapter(view, WeShopCommentListView.getActivity(view), WeShopCommentListView.getAdapterOptions(view), WeShopCommentListView.getComments(view)));
				WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getCommentAdapter(view));
			}
		}
		WeShopCommentListView.setLoading(view, false);
	}
}
