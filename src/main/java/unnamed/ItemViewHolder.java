/*
 * Holds one cell's views, so a recycled cell is refilled without rebuilding; the adapter argument
 * is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an action-bar cell. */
final class ItemViewHolder {
	ImageView icon;
	TextView title;
	TextView badge;

	ItemViewHolder(ActionItemAdapter adapter) {
	}
}
