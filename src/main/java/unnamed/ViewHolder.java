/*
 * Plain view slots that its creator fills; the adapter argument is not stored.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a review photo's cell. */
final class ViewHolder {
	ImageView photo;
	TextView progressText;
	View mask;
	ImageView deleteButton;

	ViewHolder(EvaluationAdapter adapter) {
	}
}
