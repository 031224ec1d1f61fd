/*
 * Runs on a worker thread started by the approve click: it sends the comment id to the approval
 * endpoint, reads the StatusInfo object of the reply, and posts a success, fail or error runnable
 * to the list's handler so the UI changes run on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class ApproveTaskRunnable implements Runnable {
	final ApproveClickListener parent;

	ApproveTaskRunnable(ApproveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = this.parent.adapter.activity;
			long commentId = this.parent.comment.commentId;
			// The URL joins the server base, the approval path with the configured extension, the
			// comment id and the common parameters.
			String url = ServerConfig.getServerUrl(activity, "") + "/weshop/item/WsCommentApproval." + ServerConfig.extension + "?commentId=" + commentId + ServerConfig.getCommonParams(activity);
			ActionResult statusInfo = new ActionResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
			if (statusInfo.success)
				WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new ApproveSuccessRunnable(this, statusInfo));
			else
				WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new ApproveFailRunnable(this, statusInfo));
		} catch (Exception e) {
			// Any exception from the request or from parsing still posts a runnable, so the dialog
			// is dismissed.
			e.printStackTrace();
			WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new ApproveErrorRunnable(this));
		}
	}
}
