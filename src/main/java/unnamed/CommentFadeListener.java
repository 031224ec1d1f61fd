/*
 * Animation callback for the fade of a deleted row: when the fade ends it removes the comment from
 * the list view's shared list and refreshes the adapter. The start and repeat callbacks do
 * nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentFadeListener implements Animation.AnimationListener {
	private CommentFadeOutRunnable parent;

	CommentFadeListener(CommentFadeOutRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Removal waits for the end of the fade so the row keeps its content while it fades.
		WeShopCommentListView.getComments(this.parent.parent.parent.adapter.listView).remove(this.parent.parent.parent.comment);
		WeShopCommentListView.getCommentAdapter(this.parent.parent.parent.adapter.listView).notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
