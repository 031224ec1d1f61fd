/*
 * Opens the commenter's home page, action 200009 with the user id as hpUid, when the avatar is
 * tapped. A comment with no positive user id, or a list in approval mode 222, ignores the tap.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentUserClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private Comment comment;

	CommentUserClickListener(CommentAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		if ((this.comment.userId > 0L) && (WeShopCommentListView.getActionItem(this.adapter.listView).actionType != 222)) {
			ActionItem action = new ActionItem();
			action.actionType = 200009;
			action.actionParam = ("&hpUid=" + this.comment.userId);
			ActionRouter.route(this.adapter.activity, action, null);
		}
	}
}
