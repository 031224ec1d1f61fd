/*
 * Records the touched row's position in the adapter's selectedPosition, and returns false so the
 * field still receives the touch and can take focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on a quantity field keeps its row's field focused when the list redraws. */
final class QuantityTouchListener implements View.OnTouchListener {
	private OrderCartAdapter adapter;
	private int position;

	QuantityTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		adapter.selectedPosition = position;
		return false;
	}
}
