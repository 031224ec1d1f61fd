/*
 * Keeps the row's adapter, comment and position, which CommentDeleteRunnable reads from its
 * thread; each click starts that runnable on a new thread.
 */
package unnamed;

import android.view.View;

/** Deletes one of the user's comments of a comment list, on a thread. */
final class DeleteCommentClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final Comment comment;
	final int position;

	DeleteCommentClickListener(CommentAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	public final void onClick(View v) {
		new Thread(new CommentDeleteRunnable(this)).start();
	}
}
