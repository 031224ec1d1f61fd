/*
 * Shows a web page on the whole screen. onCreate wraps the intent's ActionItem in an
 * HtmlPageConfig and hands the activity to HtmlModeLoader. Its static accessors are how other
 * classes reach the private bar, buttons, drag state and upload callback. A callback stored
 * through setUploadCallback is answered once in onActivityResult for request 1. When the config
 * names an icon, the icon is shown, loaded by an IconLoadTask, and the fade runnable is posted
 * five seconds later.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeLoader;
import unnamed.HtmlPageConfig;
import unnamed.IconLoadTask;

/**
 * A web page on the whole screen, with floating back and menu buttons, a tool bar that the
 * bookmark button calls up, file upload and a promo icon that fades after a while.
 */
public class HtmlModeActivity extends Activity {
	/**
	 * Static with a count of 1, so it is shared by every instance; once counted down it stays open
	 * for later ones too.
	 */
	private static CountDownLatch iconLatch = new CountDownLatch(1);
	public String title;
	public String currentUrl;
	public WebView webView;
	/**
	 * Made as the activity is constructed on the main thread, so posted runnables such as the icon
	 * fade run on the UI thread.
	 */
	public Handler handler = new Handler();
	public HtmlPageConfig config;
	private LinearLayout topBar;
	private ImageView backButton;
	private ImageView homeButton;
	private ImageView menuButton;
	private ImageView refreshButton;
	private ImageView forwardButton;
	private ImageView bookmarkButton;
	private View toggleButton;
	private View container;
	/**
	 * Drag state of the floating buttons; in this class it is read and written only through the
	 * static accessors.
	 */
	private int lastY;
	private boolean moved;
	private boolean touching;
	/**
	 * The page's pending file input; it holds a value only between setUploadCallback and the
	 * chooser's result.
	 */
	private ValueCallback uploadCallback;
	private ImageView iconView;
	private Runnable hideIconRunnable = new FadeOutRunnable(this);
	private boolean iconLoaded;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.htmlshow);
		config = new HtmlPageConfig((ActionItem) getIntent().getSerializableExtra("ActionItem"));
		container = findViewById(R.id.htmlcontainer);
		toggleButton = findViewById(R.id.htmltogglebtn);
		iconView = (ImageView) findViewById(R.id.htmlicon);
		new HtmlModeLoader(this).run();
		// config.iconUrl must not be null; an empty URL shows no icon and schedules no fade.
		if (!config.iconUrl.equals("")) {
			iconView.setVisibility(View.VISIBLE);
			new IconLoadTask(this, this, iconView, config.items).execute(config.iconUrl);
			// The fade runs 5000 ms after creation, whether or not the icon has loaded by then.
			handler.postDelayed(hideIconRunnable, 5000);
		}
	}

	/** The chooser's file (or none) goes to the page's file input. */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && uploadCallback != null) {
			// A cancelled chooser, or one with no data, gives the page null.
			uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			// Cleared so a later result cannot reach a callback that was already answered.
			uploadCallback = null;
		}
	}

	public static void setTopBar(HtmlModeActivity a, LinearLayout bar) {
		a.topBar = bar;
	}

	public static View getToolbarView(HtmlModeActivity a) {
		return a.topBar;
	}

	public static ImageView getBackButton(HtmlModeActivity a) {
		return a.backButton;
	}

	public static void setBackButton(HtmlModeActivity a, ImageView v) {
		a.backButton = v;
	}

	public static ImageView getHomeButton(HtmlModeActivity a) {
		return a.homeButton;
	}

	public static void setHomeButton(HtmlModeActivity a, ImageView v) {
		a.homeButton = v;
	}

	public static ImageView getMenuButton(HtmlModeActivity a) {
		return a.menuButton;
	}

	public static void setMenuButton(HtmlModeActivity a, ImageView v) {
		a.menuButton = v;
	}

	public static View getExtraButton(HtmlModeActivity a) {
		return a.menuButton;
	}

	public static ImageView getRefreshButton(HtmlModeActivity a) {
		return a.refreshButton;
	}

	public static void setRefreshButton(HtmlModeActivity a, ImageView v) {
		a.refreshButton = v;
	}

	public static ImageView getForwardButton(HtmlModeActivity a) {
		return a.forwardButton;
	}

	public static void setForwardButton(HtmlModeActivity a, ImageView v) {
		a.forwardButton = v;
	}

	public static ImageView getBookmarkButton(HtmlModeActivity a) {
		return a.bookmarkButton;
	}

	public static void setBookmarkButton(HtmlModeActivity a, ImageView v) {
		a.bookmarkButton = v;
	}

	public static View getToggleButton(HtmlModeActivity a) {
		return a.toggleButton;
	}

	/**
	 * Before the first layout pass the height is 0.
	 */
	public static int getContainerHeight(HtmlModeActivity a) {
		return a.container.getHeight();
	}

	public static int getLastY(HtmlModeActivity a) {
		return a.lastY;
	}

	public static void setLastY(HtmlModeActivity a, int y) {
		a.lastY = y;
	}

	public static boolean isMoved(HtmlModeActivity a) {
		return a.moved;
	}

	public static void setMoved(HtmlModeActivity a, boolean moved) {
		a.moved = moved;
	}

	public static boolean isTouching(HtmlModeActivity a) {
		return a.touching;
	}

	public static void setTouching(HtmlModeActivity a, boolean touching) {
		a.touching = touching;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity a) {
		return a.uploadCallback;
	}

	public static void setUploadCallback(HtmlModeActivity a, ValueCallback callback) {
		a.uploadCallback = callback;
	}

	public static ImageView getIconView(HtmlModeActivity a) {
		return a.iconView;
	}

	public static Runnable getHideIconRunnable(HtmlModeActivity a) {
		return a.hideIconRunnable;
	}

	public static void setIconLoaded(HtmlModeActivity a, boolean loaded) {
		a.iconLoaded = loaded;
	}

	/** Counted down once the promo icon has loaded or failed. */
	public static CountDownLatch getIconLatch() {
		return iconLatch;
	}
}
