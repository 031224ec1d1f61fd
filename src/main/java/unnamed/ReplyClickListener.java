/*
 * Prepares the comment input for a reply to one comment: it switches the input to the reply
 * background, fills it with an "@nickname:" prefix, moves the cursor after it, opens the soft
 * keyboard and stores the target user and comment ids on the list view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private Comment comment;
	private int position;

	ReplyClickListener(CommentAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopCommentListView.getCommentInput(this.adapter.listView).setBackgroundResource(R.drawable.weshop_input_reply);
		WeShopCommentListView.getCommentInput(this.adapter.listView).requestFocus();
		WeShopCommentListView.setReplyPrefix(this.adapter.listView, "@" + this.comment.nickname + ":");
		WeShopCommentListView.getCommentInput(this.adapter.listView).setText(WeShopCommentListView.getReplyPrefix(this.adapter.listView));
		// The cursor index is 2 plus the nickname length, the end of the prefix, e.g. "@ann:" puts
		// it at 5.
		WeShopCommentListView.getCommentInput(this.adapter.listView).setSelection(2 + this.comment.nickname.length());
		((InputMethodManager) WeShopCommentListView.getCommentInput(this.adapter.listView).getContext().getSystemService("input_method")).showSoftInput(WeShopCommentListView.getCommentInput(this.adapter.listView), 0);
		// The ids are read from the adapter's list at the stored position, not from the comment
		// this listener was built with.
		WeShopCommentListView.setReplyUserId(this.adapter.listView, ((Comment) this.adapter.comments.get(this.position)).userId);
		WeShopCommentListView.setReplyCommentId(this.adapter.listView, ((Comment) this.adapter.comments.get(this.position)).commentId);
	}
}
