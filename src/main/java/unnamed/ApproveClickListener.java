package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class ApproveClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final Comment comment;
	final CommentItemHolder holder;

	ApproveClickListener(CommentAdapter adapter, Comment comment, CommentItemHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// The request thread starts only when the network is available, on a new thread off the
		// UI; only then the dialog shows, as the thread dismisses it.
		if (Md5Util.isNetworkConnected(this.adapter.activity)) {
			WeShopCommentListView.getProgressDialog(this.adapter.listView).show();
			new Thread(new ApproveTaskRunnable(this)).start();
		}
	}
}
