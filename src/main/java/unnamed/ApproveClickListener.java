package unnamed;

import android.content.Context;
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
		WeShopCommentListView.getProgressDialog(this.adapter.listView).show();
		// The request thread starts only when the network is available, on a new thread off the
		// UI.
		if (Md5Util.isNetworkAvailable((Context) this.adapter.activity))
			new Thread(new ApproveTaskRunnable(this)).start();
	}
}
