/*
 * One callback that receives each MotionEvent passed on to it.
 */
package unnamed;

import android.view.MotionEvent;

/** Told of every touch on the screen. */
public interface TouchListener {
	void onTouch(MotionEvent event);
}
