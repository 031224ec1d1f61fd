/*
 * Swaps a row's background on touch: option_select on press, and option_bg on release or cancel.
 * Other events, such as moves, leave it as it is.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.R;

/** Highlights an options-list row while it is pressed; the click itself goes on. */
final class OptionItemTouchListener implements View.OnTouchListener {
	private OptionListAdapter adapter;
	private int position;

	OptionItemTouchListener(OptionListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setBackgroundResource(R.color.option_select);
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			v.setBackgroundResource(R.color.option_bg);
		// Returning false leaves the event unconsumed, so the row's own click handling still runs
		// after the highlight.
		return false;
	}
}
