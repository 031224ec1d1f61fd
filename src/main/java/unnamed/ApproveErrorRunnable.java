/*
 * Runs on the list's handler after the approval request throws, and only dismisses the progress
 * dialog shown by the click.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class ApproveErrorRunnable implements Runnable {
	private ApproveTaskRunnable parent;

	ApproveErrorRunnable(ApproveTaskRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.listView).dismiss();
	}
}
