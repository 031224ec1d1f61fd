/*
 * Starts with no content and fetches the ad config on a worker thread, keeping it only when its
 * status reports success, then runs AdvRunnable on that same thread. The content view is a
 * full-size WebView with JavaScript on and a plain WebViewClient, inside a FrameLayout. It is
 * built by whichever of showAdv or openUrl runs first, so either order works. The two latches are
 * static and replaced on every onCreate, so waiting code must fetch them through the getters after
 * the activity is created.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.AdConfig;
import unnamed.AdvFadeOutRunnable;
import unnamed.AdvRunnable;
import unnamed.ApiClient;
import unnamed.HttpClient;
import unnamed.PrefsHelper;
import unnamed.ServerConfig;

/**
 * The web container, started with the extra "url": first the splash ad of the backend's ad config
 * (when it is due), then the page.
 */
public class PhoneGap extends Activity {
	/** Counted down when the ad's picture is in (or there is no ad to show). */
	private static CountDownLatch advLatch;
	/** Counted down when the ad is closed (or was not shown); then the url opens. */
	private static CountDownLatch startLatch;
	public Handler handler;
	public LinearLayout adContainer;
	public ImageView adIcon;
	public AdConfig adConfig;
	private Runnable hideRunnable = new AdvFadeOutRunnable(this);
	private PrefsHelper prefs;
	private boolean adShown;
	private FrameLayout root;
	private WebView webView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		// Created before the thread starts, so AdvRunnable and anything it starts find fresh
		// latches with a count of one.
		advLatch = new CountDownLatch(1);
		startLatch = new CountDownLatch(1);
		new Thread(new Runnable() {
			public void run() {
				try {
					// A blocking request on this thread. Any exception from the request or from
					// building AdConfig is logged and leaves adConfig null.
					AdConfig config = new AdConfig(HttpClient.request(PhoneGap.this, ServerConfig.getServerUrl(PhoneGap.this, "")
							+ "/utility/AdvConfig." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(PhoneGap.this), 0, false, true));
					if (config.status.success)
						adConfig = config;
				} catch (Exception e) {
					ApiClient.logError("PhoneGap", "ad config", e);
				}
				// Runs on this worker thread after the fetch, success or not, so adConfig may
				// still be null when it starts.
				new AdvRunnable(PhoneGap.this).run();
			}
		}).start();
	}

	public static View createContentView(PhoneGap activity) {
		activity.root = new FrameLayout(activity);
		// Makes a new WebView on every call; showAdv and openUrl call this only while root is
		// null, so there is one page view.
		activity.webView = new WebView(activity);
		activity.webView.getSettings().setJavaScriptEnabled(true);
		activity.webView.setWebViewClient(new WebViewClient());
		activity.root.addView(activity.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		return activity.root;
	}

	public static ViewGroup getRootView(PhoneGap activity) {
		return activity.root;
	}

	/** The page is there; the ad stays on top only when its picture came in. */
	public static void showAdv(PhoneGap activity) {
		if (activity.root == null)
			activity.setContentView(createContentView(activity));
		// The container is touched only once something has set it.
		if (activity.adContainer != null)
			activity.adContainer.setVisibility(activity.adShown ? View.VISIBLE : View.GONE);
	}

	public static void openUrl(PhoneGap activity, String url) {
		if (activity.root == null)
			activity.setContentView(createContentView(activity));
		// Every call loads into the one WebView made on the first call.
		activity.webView.loadUrl(url);
	}

	public static Runnable getHideRunnable(PhoneGap activity) {
		return activity.hideRunnable;
	}

	public static CountDownLatch advLatch() {
		return advLatch;
	}

	public static CountDownLatch startLatch() {
		return startLatch;
	}

	public static void setPrefs(PhoneGap activity, PrefsHelper prefs) {
		activity.prefs = prefs;
	}

	public static PrefsHelper getPrefs(PhoneGap activity) {
		return activity.prefs;
	}

	public static boolean shouldShowAdv(PhoneGap activity) {
		return activity.adShown;
	}

	public static void setAdShown(PhoneGap activity, boolean shown) {
		activity.adShown = shown;
	}
}
