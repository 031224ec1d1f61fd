/*
 * Fades out the visible row of the comment being deleted over 500 ms, then lets
 * CommentFadeListener drop the comment from the list.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentFadeOutRunnable implements Runnable {
	final CommentDeleteRunnable parent;

	CommentFadeOutRunnable(CommentDeleteRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(500L);
		CommentFadeListener listener = new CommentFadeListener(this);
		animation.setAnimationListener(listener);
		// The child index is the adapter position minus the first visible position, e.g. position
		// 7 with first visible 5 gives child 2.
		View row = WeShopCommentListView.getListView(this.parent.parent.adapter.listView).getChildAt(this.parent.parent.position - WeShopCommentListView.getListView(this.parent.parent.adapter.listView).getFirstVisiblePosition());
		// a row scrolled off the list goes without the fade
		if (row == null)
			listener.onAnimationEnd(animation);
		else
			row.startAnimation(animation);
	}
}
