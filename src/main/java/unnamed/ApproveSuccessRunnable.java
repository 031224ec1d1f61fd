/*
 * Posted to the list's handler when the approval succeeds: it closes the dialog, adds one to the
 * comment's approval count and shows the server's message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class ApproveSuccessRunnable implements Runnable {
	private ApproveTaskRunnable parent;
	private ActionResult result;

	ApproveSuccessRunnable(ApproveTaskRunnable parent, ActionResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.listView).dismiss();
		// The count is kept on the shared Comment object, so a later bind of this comment shows it
		// too, and the text is set directly on the holder, e.g. 4 becomes 5.
		this.parent.parent.comment.replyCount = (1 + this.parent.parent.comment.replyCount);
		this.parent.parent.holder.replyText.setText(this.parent.parent.adapter.activity.getResources().getString(R.string.weshop_approvals) + " " + this.parent.parent.comment.replyCount);
		Toast.makeText(this.parent.parent.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
