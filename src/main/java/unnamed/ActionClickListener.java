/*
 * Routes a click on an adapter row through ActionRouter, and the item's actionType decides which
 * call is used.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.main;

final class ActionClickListener implements View.OnClickListener {
	ActionClickListener(ActionItemAdapter paramActionItemAdapter,
			ActionItem paramActionItem) {
		adapter = paramActionItemAdapter;
		actionItem = paramActionItem;
	}

	public final void onClick(View paramView) {
		// Type 260 is routed only for a logged-in user, with flag "1" when the activity's settings
		// are enabled and "0" otherwise; without a login the click does nothing. Type 250 and
		// every other type go to the plain route call.
		if ((actionItem.actionType == 250) || (actionItem.actionType == 260)) {
			if (actionItem.actionType == 260) {
				if (Md5Util.isLoggedIn(adapter.context)) {
					if (main.getSettings(adapter.activity).enabled)
                        ActionRouter.routeWithFlag(adapter.activity, actionItem,"1", null,null);
					else
                        ActionRouter.routeWithFlag(adapter.activity, actionItem,"0", null,null);
				}
			} else
                ActionRouter.route(adapter.context, actionItem,null);
		} else {
            ActionRouter.route(adapter.context, actionItem,null);
		}
	}

	private ActionItemAdapter adapter;
	private ActionItem actionItem;
}
