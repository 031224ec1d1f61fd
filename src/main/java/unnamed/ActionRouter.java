package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.LayoutRelative;

/**
 * Opens an action: picks the task that loads its screen. Mode 0 starts BaseActivity, 1 starts it
 * for result 60234, below 0 builds the screen inline into layout.
 */
public final class ActionRouter {

	public static void route(Context context, ActionItem item, InnerItem inner) {
		route(context, item, inner, 0, null, null);
	}

	public static void route(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative layout,
			RelativeLayout.LayoutParams params) {
		route(context, item, "", inner, mode, layout, params);
	}

	/** flag is sent along with the action's parameters. */
	public static void routeWithFlag(Context context, ActionItem item, String flag, LayoutRelative layout,
			RelativeLayout.LayoutParams params) {
		route(context, item, "&Flag=" + flag, null, layout == null ? 0 : -1, layout, params);
	}

	private static void route(Context context, ActionItem item, String extraParam, InnerItem inner, int mode,
			LayoutRelative layout, RelativeLayout.LayoutParams params) {
		switch (item.actionType) {
		case 250:
			new ProductLoadTask(context, item, mode, inner, layout, params).execute();
			return;
		case 232:
			new FilterLoadTask(context, item, mode, inner, layout, params).execute();
			return;
		case 200010:
			new ShopHomeLoadTask(context, item, mode, inner, layout, params).execute();
			return;
		case 200011:
			new FriendDynamicTask(context, item, mode, inner, layout, params).execute();
			return;
		case 221:
		case 222:
		case 230:
			// screens of the app's own: the action's params are all they need
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", inner);
			if (mode == 1)
				((Activity) context).startActivityForResult(intent, 60234);
			else
				context.startActivity(intent);
			return;
		}
		new ActionLaunchTask(context, item, extraParam, 0, mode, inner, layout, params).execute();
	}

	/** Shows a server's message, or a failure, in a dialog. */
	public static void showResultMessage(Activity activity, String message, ActionResult status) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_info)
				.setMessage(message).setPositiveButton(R.string.ok, null).show();
	}
}
