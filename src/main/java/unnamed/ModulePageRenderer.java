/*
 * Rebuilds the layout from a page's action items on every render call: one button per item,
 * labelled with its title, that routes the activity to that item.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.BaseActivity;

/** Draws a native module page: a button for each of its actions. */
public final class ModulePageRenderer {
	private LinearLayout layout;

	public ModulePageRenderer(LinearLayout layout) {
		this.layout = layout;
	}

	public void render(ModulePage page, final BaseActivity activity) {
		// Old buttons are removed first so repeated renders do not pile up duplicates.
		layout.removeAllViews();
		for (Object o : page.items) {
			// items must hold ActionItem objects; the cast fails on anything else.
			final ActionItem item = (ActionItem) o;
			Button b = new Button(activity);
			b.setText(item.title);
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ActionRouter.route(activity, item, null);
				}
			});
			layout.addView(b);
		}
	}
}
