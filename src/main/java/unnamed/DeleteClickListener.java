/*
 * Keeps the adapter, comment and position of a row, and on click runs CommentDeleteTask on a new
 * thread so the request stays off the UI thread.
 */
package unnamed;

import android.view.View;

/** Deletes a comment of a goods page's first comments, on a thread. */
final class DeleteClickListener implements View.OnClickListener {
	final WeShopDetailCommentAdapter adapter;
	final Comment comment;
	final int position;

	DeleteClickListener(WeShopDetailCommentAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	public final void onClick(View v) {
		new Thread(new CommentDeleteTask(this)).start();
	}
}
