/*
 * On click, runs the first item of a result group through ActionView.performAction, tagged with
 * the zid of the view's own action item.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.ActionView;

public final class SingleActionClickListener implements View.OnClickListener {

	private ActionView actionView;
	private ItemGroup resultList;

	public SingleActionClickListener(ActionView actionView, ItemGroup resultList) {
		this.actionView = actionView;
		this.resultList = resultList;
	}

	/**
	 * Only the group's first item is acted on, with the zid of the view's current action item.
	 */
	public final void onClick(View v) {
		// Throws if the group has no items, since get(0) is called without a size check.
		ActionView.performAction(actionView, ActionView.getActivity(actionView), (ActionItem) resultList.items.get(0), ActionView.getActionItem(actionView).zid);
	}
}
