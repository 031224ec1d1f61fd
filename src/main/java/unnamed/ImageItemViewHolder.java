/*
 * Holds a row's icon and label views for ImageListAdapter; the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageItemViewHolder {
	ImageView icon;
	TextView label;

	ImageItemViewHolder(ImageListAdapter adapter) {
	}
}
