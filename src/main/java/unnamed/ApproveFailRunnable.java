/*
 * Posted to the list's handler when the approval reply reports failure; it closes the progress
 * dialog and shows the server's message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class ApproveFailRunnable implements Runnable {
	private ApproveTaskRunnable parent;
	private ActionResult result;

	ApproveFailRunnable(ApproveTaskRunnable parent, ActionResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.listView).dismiss();
		Toast.makeText(this.parent.parent.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
