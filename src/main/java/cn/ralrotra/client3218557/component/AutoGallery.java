/*
 * Moves the gallery's selection one item forward or back from any thread: both public methods post
 * to a main-looper handler, which reads the position and sets the new one on the UI thread.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Gallery;

/** A gallery that another thread may move one picture on or back. */
public class AutoGallery extends Gallery {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AutoGallery(Context context) {
		super(context);
	}

	public void scrollForward() {
		move(1);
	}

	public void scrollBackward() {
		move(-1);
	}

	private void move(final int step) {
		handler.post(new Runnable() {
			public void run() {
				int to = getSelectedItemPosition() + step;
				// Out-of-range moves are dropped, so at the last item forward does nothing, and at
				// 0 backward does nothing.
				if (to >= 0 && to < getCount())
					setSelection(to);
			}
		});
	}
}
