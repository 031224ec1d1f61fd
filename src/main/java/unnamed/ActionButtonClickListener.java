/*
 * Forwards a click on one of the buttons built by ActionViewBuilderTask to
 * ActionView.handleButtonClick. It passes the builder's view, the clicked view's context, the
 * button's own item and the group's source items list.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements View.OnClickListener {
	ActionButtonClickListener(ActionViewBuilderTask paramActionViewBuilderTask,
			ActionItem paramActionItem, ArrayList paramArrayList) {
		builder = paramActionViewBuilderTask;
		actionItem = paramActionItem;
		sourceItems = paramArrayList;
	}

	public final void onClick(View paramView) {
		ActionView
				.handleButtonClick(this.builder.actionView, paramView.getContext(), this.actionItem,
						this.sourceItems);
	}

	private ActionViewBuilderTask builder;
	private ActionItem actionItem;
	private ArrayList sourceItems;
}
