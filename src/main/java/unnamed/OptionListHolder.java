/*
 * Holds one row's label and icon views; both stay null until the caller sets them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one options-list row. */
final class OptionListHolder {
	TextView label;
	ImageView icon;

	OptionListHolder(OptionListAdapter adapter) {
	}
}
