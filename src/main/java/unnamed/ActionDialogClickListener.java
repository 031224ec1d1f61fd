/*
 * Dispatches taps in a dialog whose labels list the page's action items first, followed by extra
 * entries after them.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {

	private ActionView actionView;
	private ActionResult pageData;
	private CharSequence[] labels;

	public ActionDialogClickListener(ActionView actionView, ActionResult pageData, CharSequence[] items) {
		this.actionView = actionView;
		this.pageData = pageData;
		this.labels = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indexes below the item count map straight to action items: with 3 items, which 0 to 2
		// are routed.
		if (which < pageData.actionItems.size()) {
			ActionRouter.route(ActionView.getActivity(actionView), (ActionItem) pageData.actionItems.get(which), null);
		} else if (which == pageData.actionItems.size() && pageData.allLoaded == false) {
			ActionView.getProgressDialog(actionView).show();
			new Thread(ActionView.getLoadMoreTask(actionView)).start();
		} else if (which == labels.length - 1) {
			ActionView.getActivity(actionView).finish();
		}
	}
}
