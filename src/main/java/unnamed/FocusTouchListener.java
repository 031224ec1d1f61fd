/*
 * Gives a view focus when a touch goes down or up on it and it lacks focus. It returns false so
 * that the view still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.main;

public final class FocusTouchListener implements View.OnTouchListener {
    public FocusTouchListener (main activity) {
	}

    public final boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }
        return false;
    }
}
