/*
 * Removes the list entry at the position captured when the listener was made, then tells the
 * adapter to redraw.
 */
package unnamed;

import android.view.View;

/** Takes a photo out of a review. */
final class PhotoRemoveClickListener implements View.OnClickListener {
	private final EvaluationAdapter adapter;
	private final int position;

	PhotoRemoveClickListener(EvaluationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.getItems().remove(position);
		adapter.notifyDataSetChanged();
	}
}
