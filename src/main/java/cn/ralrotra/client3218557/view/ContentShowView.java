/*
 * Extends InnerWebView with a page built from loaded content. The constructor adds a floating tool
 * bar and a separate back button, registers menu, refresh and retry callbacks on the activity,
 * shows a loading dialog and starts ContentLoadRunnable on a new thread. getHtml wraps webcontent
 * in a page styled by the "htmlshow" preferences and the NightMode flag. back and forward move
 * HistoryEntry objects between the inherited historyback stack and historyforward: content entries
 * are pushed again and redrawn through the handler, while web entries are reloaded by URL.
 * actionLabels builds the dialog entries that the module page and person detail page also use.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ContentActionClickListener;
import unnamed.ContentBackClickListener;
import unnamed.ContentCloseMenuListener;
import unnamed.ContentDialogShowRunnable;
import unnamed.ContentForwardClickListener;
import unnamed.ContentLoadCallback;
import unnamed.ContentLoadDataRunnable;
import unnamed.ContentLoadRunnable;
import unnamed.ContentMenuBinder;
import unnamed.ContentNightModeMenuListener;
import unnamed.ContentNoOptimizeMenuListener;
import unnamed.ContentOpenInBrowserListener;
import unnamed.ContentRefreshClickListener;
import unnamed.ContentReloadCallback;
import unnamed.ContentShowImgMenuListener;
import unnamed.ContentShareClickListener;
import unnamed.ContentShowInfo;
import unnamed.ShareInfo;
import unnamed.ContentTextSizeMenuListener;
import unnamed.ContentTouchListener;
import unnamed.HistoryEntry;
import unnamed.LoadingDialog;
import unnamed.PageInfo;

/**
 * A content page: the item's text shown as HTML after the reader's settings (night mode, images,
 * text size), with its own back and forward history over the links it opens.
 */
public class ContentShowView extends InnerWebView {
	public Runnable loadContent = new ContentLoadRunnable(this);
	public Stack historyforward = new Stack();
	public ContentShowInfo contentshowInfo;
	public boolean loading;
	public int screenwidth;
	public int screenHeight;
	public int CurrentPage = 1;
	public StringBuilder webcontent = new StringBuilder();
	public SharedPreferences preferences;
	public boolean NightMode;
	public String url;
	public String NavID = "";
	/**
	 * refresh sets this to "1", together with resetting CurrentPage to 1.
	 */
	public String Refresh = "0";
	public Dialog progressDialog;
	public PageInfo actionInfo;
	public Menu mMenu;
	public String OrgURL = "";
	public String webUrl;
	public AlertDialog dialog;
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	/** The floating tool bar, dragged with the back button. */
	public View menu;
	/** What the share button offers: the loaded page's title. */
	public ShareInfo share = new ShareInfo();

	public ContentShowView(BaseActivity context, ActionItem item) {
		super(context);
		// getHtml and reloadMenu read the reader settings txtSize, ShowImg and NoOptimize from
		// this private preferences file.
		preferences = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		actionInfo = new PageInfo(item);
		url = item.url;
		screenwidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		LinearLayout bar = new LinearLayout(context);
		bar.addView(button(R.string.content_back, new ContentBackClickListener(this)));
		bar.addView(button(R.string.content_forward, new ContentForwardClickListener(this)));
		bar.addView(button(R.string.content_refresh, new ContentRefreshClickListener(this)));
		bar.addView(button(R.string.content_share, new ContentShareClickListener(this, item, share)));
		menu = bar;
		// The bar is pinned to the bottom right over the web view; the back button added next sits
		// at the bottom left.
		addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
		Button back = button(R.string.content_back, null);
		// Its click listener is null, so only this touch listener reacts to the button.
		back.setOnTouchListener(new ContentTouchListener(this));
		addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
		context.menuBinder = new ContentMenuBinder(this);
		context.refreshCallback = new ContentLoadCallback(this);
		context.retryCallback = new ContentReloadCallback(this);
		// The dialog is shown before the thread starts, so it is already visible while the load
		// runs; refresh keeps the same order.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
		new Thread(loadContent).start();
	}

	private Button button(int text, View.OnClickListener listener) {
		Button b = new Button(context);
		b.setText(text);
		b.setOnClickListener(listener);
		return b;
	}

	/** The loaded text as a page, after the reader's settings. */
	public String getHtml() {
		// The stored style id picks the font size. The default TextAppearance_Small gives "100%",
		// Medium gives "120%", and any other value, such as Large, gives "140%".
		int size = preferences.getInt("txtSize", android.R.style.TextAppearance_Small);
		String font = size == android.R.style.TextAppearance_Small ? "100%"
				: size == android.R.style.TextAppearance_Medium ? "120%" : "140%";
		// NightMode selects the dark colours. A ShowImg value of 0 hides every img through CSS,
		// and the default of 1 leaves images shown.
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>body{font-size:" + font
				+ (NightMode ? ";background:#111;color:#aaa}" : ";background:#fff;color:#222}")
				+ (preferences.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "") + "</style></head><body>"
				+ webcontent + "</body></html>";
	}

	/** Leaves the page in front for the one before it. */
	public void back() {
		// The top of historyback is the page being shown, so it moves to the forward stack; the
		// entry below is then popped and shown, and show pushes it back if it is content. Both
		// pops need at least two entries, because Stack.pop throws EmptyStackException on an empty
		// stack.
		historyforward.push(historyback.pop());
		show((HistoryEntry) historyback.pop());
	}

	public void forward() {
		// An empty forward stack makes this a no-op.
		if (!historyforward.isEmpty())
			show((HistoryEntry) historyforward.pop());
	}

	/** Shows a page of the history: the content again, or a web page, whose visit records it again. */
	private void show(HistoryEntry entry) {
		// A content entry goes back onto historyback here, and its redraw is posted to the UI
		// thread through the handler.
		if (entry.content) {
			historyback.push(entry);
			mHandler.post(new ContentLoadDataRunnable(this));
		} else
			webView.loadUrl(entry.url);
	}

	/** Loads the content again from its first page, past the cache. */
	public void refresh() {
		// Setting Refresh to "1" and rewinding to page 1 make the same load runnable fetch from
		// the start.
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** The options menu after the reader's settings; the original page only when there is one. */
	public void reloadMenu(boolean hasOrgUrl) {
		// mMenu must already be set. The menu is rebuilt from scratch so every label matches the
		// current settings; for example, with NightMode true the first entry offers day mode.
		mMenu.clear();
		mMenu.add(NightMode ? R.string.content_day : R.string.content_night)
				.setOnMenuItemClickListener(new ContentNightModeMenuListener(this));
		// With NoOptimize at 0 the entry offers the original page, and otherwise it offers the
		// optimised one.
		if (hasOrgUrl)
			mMenu.add(preferences.getInt("NoOptimize", 0) == 0 ? R.string.content_original : R.string.content_optimize)
					.setOnMenuItemClickListener(new ContentNoOptimizeMenuListener(this));
		mMenu.add(preferences.getInt("ShowImg", 1) == 0 ? R.string.content_images_on : R.string.content_images_off)
				.setOnMenuItemClickListener(new ContentShowImgMenuListener(this));
		mMenu.add(R.string.content_text_size).setOnMenuItemClickListener(new ContentTextSizeMenuListener(this));
		// The browser entry appears only once webUrl is non-null.
		if (webUrl != null)
			mMenu.add(R.string.content_browser).setOnMenuItemClickListener(new ContentOpenInBrowserListener(this));
		mMenu.add(R.string.cancel_notify).setOnMenuItemClickListener(new ContentCloseMenuListener(this));
	}

	/** From the loading thread: the failure's actions, and a retry unless the server bars it. */
	public void GetActionDialog(Context ctx, ActionResult result) {
		// This runs on the loading thread. The dialog is built here but shown by the posted
		// runnable, because views may only be touched on the UI thread.
		loading = false;
		CharSequence[] items = actionLabels(ctx, result);
		mHandler.post(new ContentDialogShowRunnable(this, new AlertDialog.Builder(ctx).setTitle(result.message)
				.setItems(items, new ContentActionClickListener(this, result, ctx, items))));
	}

	/** Titles of a failed result's actions, then the retry entry unless allLoaded. */
	public static CharSequence[] actionLabels(Context ctx, ActionResult result) {
		// Worked example: three actions with allLoaded false give four labels, and items[3] is the
		// retry entry; with allLoaded true there are three labels and no retry. Listeners can
		// therefore treat an index equal to the action count as retry.
		int n = result.actionItems.size();
		CharSequence[] items = new CharSequence[result.allLoaded ? n : n + 1];
		for (int i = 0; i < n; i++)
			items[i] = ((ActionItem) result.actionItems.get(i)).title;
		if (!result.allLoaded)
			items[n] = ctx.getString(R.string.default_dialog_retry);
		return items;
	}
}
