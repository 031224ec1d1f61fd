/*
 * Click handler for the floating icon. If at least one action item exists, it routes the first
 * one, removes the pending runnable that would hide the icon, and hides the icon at once. With an
 * empty list it does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
	private IconLoadTask task;

	IconClickListener(IconLoadTask iconLoadTask) {
		task = iconLoadTask;
	}

	@Override
	public final void onClick(View v) {
		if (task.items.size() > 0) {
			ActionRouter.route(task.activity,
					(ActionItem) task.items.get(0), null);
			task.activity.handler.removeCallbacks(
					HtmlModeActivity.getHideIconRunnable(task.activity));

			HtmlModeActivity.getIconView(task.activity).setVisibility(
					View.GONE);
		}
	}
}
