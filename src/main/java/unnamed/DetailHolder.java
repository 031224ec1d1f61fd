/*
 * Runs on a worker thread that the send button starts, reads the comment box and posts it through
 * ApiClient.postComment. Every outcome goes back to the UI thread through the page view's handler.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * Posts the comment box's text on the goods (a reply while the "@name:" prefix is still there).
 * Success shows the new comment first; a failure opens the reply's link, or shows its message.
 */
final class DetailHolder implements Runnable {
	final DetailSendClickListener page;

	DetailHolder(DetailSendClickListener page) {
		this.page = page;
	}

	public final void run() {
		WeShopDetailPageView v = page.view;
		try {
			String text = WeShopDetailPageView.getInputView(v).getText().toString();
			String prefix = WeShopDetailPageView.getReplyPrefix(v);
			// With no reply prefix, or once the user has erased it from the text, both reply ids
			// go back to 0 so the post becomes a plain comment.
			if (prefix == null || text.indexOf(prefix) == -1) {
				WeShopDetailPageView.setReplyCommentId(v, 0L);
				WeShopDetailPageView.setReplyUserId(v, 0L);
			}
			final DetailItem item = ApiClient.postComment(WeShopDetailPageView.getActivity(v), WeShopDetailPageView.getGoodsId(v),
					text, WeShopDetailPageView.getReplyCommentId(v), WeShopDetailPageView.getReplyUserId(v),
					WeShopDetailPageView.getDetail(v).shop.shopId, "", "");
			// On failure, a non-empty info url wins over the status message.
			if (item.status.success)
				WeShopDetailPageView.getHandler(v).post(new ShowNewCommentRunnable(this, item));
			else if (!item.info.url.equals(""))
				WeShopDetailPageView.getHandler(v).post(new UpdateDetailRunnable(this, item));
			else
				WeShopDetailPageView.getHandler(v).post(new Runnable() {
					public void run() {
						WeShopDetailPageView.showMessage(page.view, WeShopDetailPageView.getActivity(page.view), item.status.message);
					}
				});
		} catch (Exception e) {
			// Exceptions are only printed, so the user gets no feedback.
			e.printStackTrace();
		}
	}
}
