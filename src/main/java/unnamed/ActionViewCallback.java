/*
 * On refresh, shows the item group's title through the view's activity, and shows nothing when the
 * title is null.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ActionView;

public final class ActionViewCallback implements RefreshCallback {
	private ActionView actionView;
	private ItemGroup result;

	public ActionViewCallback(ActionView paramActionView,
			ItemGroup paramItemGroup) {
		this.actionView = paramActionView;
		this.result = paramItemGroup;
	}

	public final void onRefresh() {
		if (this.result.title != null)
			ActionView.getActivity(this.actionView).showMessage(
					this.result.title, null);
	}
}
