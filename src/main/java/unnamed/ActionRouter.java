package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.MyCouponActivity;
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
		if (item.actionType == 281) {
			new AroundShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), inner, layout, params).execute();
			return;
		} else if (item.actionType == 270) {
			context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item));
			return;
		} else if (item.actionType == 240 || item.actionType == 271 || item.actionType == 280) {
			openScreen(context, item, inner, mode, layout, params);
			return;
		}
		new ActionLaunchTask(context, item, extraParam, 0, mode, inner, layout, params).execute();
	}

	/** A screen that loads itself: in BaseActivity (mode 0, or 1 for a result) or inline. */
	private static void openScreen(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative layout,
			RelativeLayout.LayoutParams params) {
		if (mode < 0) {
			layout.addView(BaseActivity.createScreen((BaseActivity) context, item), params);
			return;
		}
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("InnerItem", inner);
		if (mode == 0)
			context.startActivity(intent);
		else
			((Activity) context).startActivityForResult(intent, 60234);
	}

	/** Shows a server's message, or a failure, in a dialog. */
	public static void showResultMessage(Activity activity, String message, ActionResult status) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_info)
				.setMessage(message).setPositiveButton(R.string.ok, null).show();
	}
}
