package unnamed;

import android.view.View;

/** Deletes a comment of a goods page's first comments, on a thread. */
final class DeleteClickListener implements View.OnClickListener {
	final CommentAdapter2 c;
	final Comment a;
	final int b;

	DeleteClickListener(CommentAdapter2 adapter, Comment comment, int position) {
		c = adapter;
		a = comment;
		b = position;
	}

	public final void onClick(View v) {
		new Thread(new CommentDeleteTask(this)).start();
	}
}
