package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Gallery;

/** A gallery that another thread may move one picture on or back. */
public class AutoGallery extends Gallery {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AutoGallery(Context context) {
		super(context);
	}

	public void scrollForward() {
		move(KeyEvent.KEYCODE_DPAD_RIGHT);
	}

	public void scrollBackward() {
		move(KeyEvent.KEYCODE_DPAD_LEFT);
	}

	private void move(final int key) {
		handler.post(new Runnable() {
			public void run() {
				onKeyDown(key, null);
			}
		});
	}
}
