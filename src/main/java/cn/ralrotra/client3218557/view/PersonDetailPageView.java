/*
 * Loads a detail for the item in the background and shows it in a full-size WebView. The
 * constructor registers redisplay and reload actions on the activity, then calls loadDetail, which
 * shows the progress dialog and starts PersonDetailLoader on a new thread. showDetail posts the
 * HTML and the stored detail to the UI thread, and showActionResult offers the failure's actions.
 * Static accessors expose this state to other classes.
 */
package cn.ralrotra.client3218557.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ActionRouter;
import unnamed.ContentShowInfo;
import unnamed.LoadingDialog;
import unnamed.PageInfo;
import unnamed.PersonDetailRedisplayAction;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailReloadAction;
import unnamed.ServerConfig;

/** A person's detail page: the server's HTML for the item. */
public class PersonDetailPageView extends FrameLayout {
	private BaseActivity activity;
	private ContentShowInfo detail;
	private PageInfo pageInfo;
	private boolean loading;
	private Dialog progressDialog;
	private Handler handler = new Handler();
	private Runnable loader = new PersonDetailLoader(this);
	private WebView webView;

	public PersonDetailPageView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		pageInfo = new PageInfo(item);
		webView = new WebView(activity);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progressDialog = LoadingDialog.create(activity);
		activity.refreshCallback = new PersonDetailRedisplayAction(this);
		activity.retryCallback = new PersonDetailReloadAction(this);
		loadDetail(this, activity);
	}

	public static BaseActivity getActivity(PersonDetailPageView v) {
		return v.activity;
	}

	public static ContentShowInfo getDetail(PersonDetailPageView v) {
		return v.detail;
	}

	public static void setDetail(PersonDetailPageView v, ContentShowInfo detail) {
		v.detail = detail;
	}

	public static PageInfo getPageInfo(PersonDetailPageView v) {
		return v.pageInfo;
	}

	public static boolean isLoading(PersonDetailPageView v) {
		return v.loading;
	}

	public static void setLoading(PersonDetailPageView v, boolean loading) {
		v.loading = loading;
	}

	public static Dialog getProgressDialog(PersonDetailPageView v) {
		return v.progressDialog;
	}

	public static Handler getHandler(PersonDetailPageView v) {
		return v.handler;
	}

	public static Runnable getLoader(PersonDetailPageView v) {
		return v.loader;
	}

	/** From the loading thread: the page's HTML and title are shown on the UI thread. */
	public static void showDetail(final PersonDetailPageView v, final BaseActivity activity, final String content) {
		v.handler.post(new Runnable() {
			public void run() {
				// Using the server URL as the base makes relative links and images in the HTML
				// resolve against the server.
				v.webView.loadDataWithBaseURL(ServerConfig.getServerUrl(activity, ""), content, "text/html", "utf-8", "");
				// The runnable reads v.detail when it runs, so setDetail must have been called
				// before the post is processed.
				activity.showContentInfo(v.detail);
			}
		});
	}

	/** Loads the detail (again). */
	public static void loadDetail(PersonDetailPageView v, BaseActivity activity) {
		// The dialog is shown before the thread starts, and showActionResult dismisses it on
		// failure; retry comes back here too.
		v.progressDialog.show();
		new Thread(v.loader).start();
	}

	/** A failed load: its actions, and a retry unless the server bars it. */
	public void showActionResult(final Activity ctx, final ActionResult result) {
		// Loading is cleared and the dialog dismissed before the choice dialog opens.
		loading = false;
		progressDialog.dismiss();
		new AlertDialog.Builder(ctx).setTitle(result.message)
				.setItems(ContentShowView.actionLabels(ctx, result), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Worked example: with two actions and allLoaded false, indices 0 and 1
						// route their action and index 2 reloads. When allLoaded is true no index
						// reaches the action count, so no reload can be chosen.
						if (which < result.actionItems.size())
							ActionRouter.route(ctx, (ActionItem) result.actionItems.get(which), null);
						else
							loadDetail(PersonDetailPageView.this, activity);
					}
				}).show();
	}
}
