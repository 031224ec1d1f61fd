/*
 * Dispatches an action by its actionType. Each type either starts a loader task, starts an
 * activity directly, or builds its screen into a given layout. The public overloads fill in
 * defaults and all meet in the private route, which tests types in a fixed order, so a type
 * matched early never reaches a later check. Anything unmatched falls through to ActionLaunchTask.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.HtmlModeActivity;
import cn.ralrotra.client3218557.ImageViewerActivity;
import cn.ralrotra.client3218557.MapCardActivity;
import cn.ralrotra.client3218557.MediaPlayerActivity;
import android.net.Uri;
import cn.ralrotra.client3218557.PaylistActivity;
import cn.ralrotra.client3218557.PhoneGap;
import cn.ralrotra.client3218557.MyCouponActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.ShareActivity;
import cn.ralrotra.client3218557.WeShopArgueActivity;
import cn.ralrotra.client3218557.component.LayoutRelative;
import cn.ralrotra.client3218557.view.WeShopLoginView;

/**
 * Opens an action: picks the task that loads its screen. Mode 0 starts BaseActivity, 1 starts it
 * for result 60234, below 0 builds the screen inline into layout.
 */
public final class ActionRouter {

	/**
	 * Defaults: mode 0, no extra parameters and no layout, so a screen opened directly is started
	 * with startActivity.
	 */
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
		// The flag travels in the extra parameters as "&Flag=" followed by its value. A null
		// layout means mode 0; otherwise mode is -1, which builds inline.
		route(context, item, "&Flag=" + flag, null, layout == null ? 0 : -1, layout, params);
	}

	private static void route(Context context, ActionItem item, String extraParam, InnerItem inner, int mode,
			LayoutRelative layout, RelativeLayout.LayoutParams params) {
		// Types 260 and 200009 both run OpenHomePageTask, but only 260 passes the extra parameters
		// to execute.
		if (item.actionType == 260) {
			new OpenHomePageTask(context, item, mode, inner, layout, params).execute(extraParam);
			return;
		}
		if (item.actionType == 200001) {
			// The phone-code login: no data to load.
			if (mode < 0) {
				layout.addView(new WeShopLoginView((BaseActivity) context), params);
				return;
			}
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			intent.putExtra("ShopLogin", true);
			context.startActivity(intent);
			return;
		}
		// content pages: a module page is loaded first; the others load themselves in
		// BaseActivity (inline, in the layout) or in their own activity
		if (item.actionType == 121) {
			new ModulePageLoadTask(context, item, extraParam, mode, inner, layout, params).execute();
			return;
		}
		// Types 128, 129, 130 and 132 have their own activities, other types from 120 to 131 use
		// BaseActivity, and every other type gets null and goes on below. Type 121 never gets here
		// because it returned above.
		Class screen = item.actionType == 128 ? HtmlModeActivity.class : item.actionType == 129 ? ImageViewerActivity.class
				: item.actionType == 130 ? MediaPlayerActivity.class : item.actionType == 132 ? MapCardActivity.class
				: item.actionType >= 120 && item.actionType <= 131 ? BaseActivity.class : null;
		// Only BaseActivity screens are built inline; the other activities are started even when
		// mode is below 0, and then through plain startActivity.
		if (screen == BaseActivity.class && mode < 0) {
			layout.addView(BaseActivity.createScreen((BaseActivity) context, item), params);
			return;
		} else if (screen != null) {
			Intent intent = new Intent(context, screen).putExtra("ActionItem", item).putExtra("InnerItem", inner)
					.putExtra("SourceID", item.sourceId);
			// Mode 1 needs an Activity context. 60234 is the request code that result listeners
			// such as the receiver detail view test for.
			if (mode == 1)
				((Activity) context).startActivityForResult(intent, 60234);
			else
				context.startActivity(intent);
			return;
		}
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
		case 200009:
			new OpenHomePageTask(context, item, mode, inner, layout, params).execute();
			return;
		case 200011:
			new FriendDynamicTask(context, item, mode, inner, layout, params).execute();
			return;
		case 221:
		case 222:
			// screens of the app's own: the action's params are all they need
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", inner);
			if (mode == 1)
				((Activity) context).startActivityForResult(intent, 60234);
			else
				context.startActivity(intent);
			return;
		}
		int type = item.actionType;
		if (type == 133) {
			// the web container: its splash ad, then the item's page
			context.startActivity(new Intent(context, PhoneGap.class).putExtra("url", item.url));
			return;
		}
		if (type == 10) {
			// Type 10 hands url to whatever app can view it, through the system ACTION_VIEW
			// intent.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
			return;
		}
		if (type == 134) {
			// a share, as a content page's: the item and its title
			context.startActivity(new Intent(context, ShareActivity.class).putExtra("ActionItem", item).putExtra("Title", item.title));
			return;
		}
		if (type == 246) {
			new OrderFinishTask(context, item).execute();
			return;
		}
		// The order screens load their own data; results come back to the screen that opened them.
		if (type == 230 || type >= 241 && type <= 249) {
			Intent intent = new Intent(context, type == 245 ? WeShopArgueActivity.class
					: type == 247 ? PaylistActivity.class : BaseActivity.class);
			intent.putExtra("ActionItem", item);
			if (type == 249) // an order's review: its params name the order and the goods
				intent.putExtra("OrderParams", item.actionParam);
			// Unlike the mode-driven branches, this one asks for a result whenever the context is
			// an Activity, whatever the mode.
			if (context instanceof Activity)
				((Activity) context).startActivityForResult(intent, 60234);
			else
				context.startActivity(intent);
			return;
		}
		if (item.actionType == 281) {
			// Here sourceId must hold an integer string; parseInt throws on null or on any other
			// text.
			new AroundShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), inner, layout, params).execute();
			return;
		} else if (item.actionType == 270) {
			context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item));
			return;
		} else if (item.actionType == 240 || item.actionType == 271 || item.actionType == 280) {
			openScreen(context, item, inner, mode, layout, params);
			return;
		}
		// Every unmatched type goes to ActionLaunchTask with the extra parameters and 0 as its
		// fourth argument.
		new ActionLaunchTask(context, item, extraParam, 0, mode, inner, layout, params).execute();
	}

	/** A screen that loads itself: in BaseActivity (mode 0, or 1 for a result) or inline. */
	private static void openScreen(Context context, ActionItem item, InnerItem inner, int mode, LayoutRelative layout,
			RelativeLayout.LayoutParams params) {
		// Builds inline only when mode is below 0. Mode 0 starts BaseActivity plainly, and any
		// other mode asks for result 60234.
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
		// Only message is shown; the OK button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_info)
				.setMessage(message).setPositiveButton(R.string.ok, null).show();
	}
}
