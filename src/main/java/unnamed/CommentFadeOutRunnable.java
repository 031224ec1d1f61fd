package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentFadeOutRunnable implements Runnable {
	final CommentApproveRunnable parent;

	CommentFadeOutRunnable(CommentApproveRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(500L);
		animation.setAnimationListener(new CommentFadeListener(this));
		// The child index is relative to the first visible row: position 7 with row 5 first
		// visible gives child 2.
		WeShopCommentListView.getListView(this.parent.parent.adapter.listView).getChildAt(this.parent.parent.position - WeShopCommentListView.getListView(this.parent.parent.adapter.listView).getFirstVisiblePosition()).startAnimation(animation);
	}
}
