/*
 * Holds a vertical content layout and a full-size WebView stacked in one frame. Both are created
 * by bind, not by the constructor, so bind must run before any other method. bind takes the module
 * id from the item's url and its params from actionParam, stores the page already loaded,
 * registers redraw and reload actions on the activity, and runs ModulePageContentUpdater at once.
 * reload shows the progress dialog and runs ModulePageLoader on a new thread; a finished load
 * comes back through showPage, which posts the same updater to the handler. Static accessors give
 * these helper classes the view's state.
 */
package cn.ralrotra.client3218557.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageRedrawAction;
import unnamed.ModulePageContentUpdater;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoader;
import unnamed.ModulePageReloadAction;
import unnamed.ModulePageRenderer;
import unnamed.ModulePageWebViewClient;

/** A module page: a web page, or a native page of action links on the module's background. */
public class ModulePageView extends FrameLayout {
	private BaseActivity activity;
	private ModulePage pageData;
	private String moduleId;
	private String moduleParams;
	private LinearLayout contentLayout;
	private WebView webView;
	private ModulePageRenderer renderer;
	private boolean loading;
	private Handler handler = new Handler();
	private Runnable loader = new ModulePageLoader(this);
	private Dialog progressDialog;

	public ModulePageView(Context context) {
		super(context);
	}

	/** Shows the page that the load task brought, for the item's module. */
	public void bind(BaseActivity activity, ActionItem item, ModulePage page) {
		this.activity = activity;
		moduleId = item.url;
		moduleParams = item.actionParam;
		pageData = page;
		// The cookie sync manager is created before the WebView, as in InnerWebView.
		CookieSyncManager.createInstance(activity);
		contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The renderer draws native action links into the content layout. The WebView, added to
		// the frame afterwards, is drawn above that layout.
		renderer = new ModulePageRenderer(contentLayout);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progressDialog = LoadingDialog.create(activity);
		activity.refreshCallback = new ModulePageRedrawAction(this);
		activity.retryCallback = new ModulePageReloadAction(this);
		// loading is set before the updater runs, and other classes read it through isLoading.
		loading = true;
		// Here the updater runs directly, whereas showPage posts it from the loading thread.
		new ModulePageContentUpdater(this).run();
	}

	public static BaseActivity getActivity(ModulePageView v) {
		return v.activity;
	}

	public static ViewGroup getContentLayout(ModulePageView v) {
		return v.contentLayout;
	}

	public static ModulePage getPageData(ModulePageView v) {
		return v.pageData;
	}

	public static void setPageData(ModulePageView v, ModulePage page) {
		v.pageData = page;
	}

	public static ModulePageRenderer getRenderer(ModulePageView v) {
		return v.renderer;
	}

	public static WebView getWebView(ModulePageView v) {
		return v.webView;
	}

	public static boolean isLoading(ModulePageView v) {
		return v.loading;
	}

	public static void setLoading(ModulePageView v, boolean loading) {
		v.loading = loading;
	}

	/** Lays the page out again. */
	public static void refresh(ModulePageView v) {
		// This only lays out and redraws the current views; fetching new data is reload's job.
		v.requestLayout();
		v.invalidate();
	}

	/** Loads the page again. */
	public static void reload(ModulePageView v) {
		// The dialog is shown before the thread starts; showActionResult dismisses it when a load
		// fails.
		v.progressDialog.show();
		new Thread(v.loader).start();
	}

	public static Runnable getLoader(ModulePageView v) {
		return v.loader;
	}

	public static Handler getHandler(ModulePageView v) {
		return v.handler;
	}

	public static String getModuleId(ModulePageView v) {
		return v.moduleId;
	}

	public static String getModuleParams(ModulePageView v) {
		return v.moduleParams;
	}

	public static Dialog getProgressDialog(ModulePageView v) {
		return v.progressDialog;
	}

	/** From the loading thread: the page is shown on the UI thread. */
	public static void showPage(ModulePageView v) {
		v.handler.post(new ModulePageContentUpdater(v));
	}

	/** A failed load: its actions, and a retry unless the server bars it. */
	public void showActionResult(Activity ctx, ActionResult result) {
		// The labels come from ContentShowView.actionLabels, so the entry after the last action is
		// the retry whenever allLoaded is false. Unlike ContentShowView.GetActionDialog, this
		// method shows the dialog directly, so it must be called on the UI thread.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = ContentShowView.actionLabels(ctx, result);
		new AlertDialog.Builder(ctx).setTitle(result.message)
				.setItems(items, new ModulePageItemClickListener(this, result, ctx, items)).show();
	}
}
