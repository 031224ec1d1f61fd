/*
 * Holds the icon and label views of one menu cell; both start null until they are set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a menu bar cell. */
final class MenuViewHolder {
	ImageView icon;
	TextView label;

	MenuViewHolder(MenuAdapter adapter) {
	}
}
