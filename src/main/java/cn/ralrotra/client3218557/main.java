/*
 * Starts the app. onCreate sets up the splash, the action bar and the web view, registers the
 * device when no login string is stored, and starts network location updates. loadRunnable blocks
 * on a latch, so it must run off the UI thread. It fetches the app info, posts the menus and
 * splash, waits until the latch's two counts are spent, then posts the home page. Registration and
 * the splash each count the latch down, so the home page loads only after both. Helpers and
 * listeners reach the activity's state through the static accessors.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionGroup;
import unnamed.ActionItemAdapter;
import unnamed.ActionItemClickListener;
import unnamed.ApiClient;
import unnamed.AppInfo;
import unnamed.DownloadStartListener;
import unnamed.SplashFadeOutRunnable;
import unnamed.FocusTouchListener;
import unnamed.HideOnTouchListener;
import unnamed.SplashIconLoadTask;
import unnamed.ImageLoader;
import unnamed.LoadErrorDialogRunnable;
import unnamed.LocationUpdateListener;
import unnamed.MainWebViewClient;
import unnamed.PrefsHelper;
import unnamed.RegisterTask;
import unnamed.ServerConfig;
import unnamed.ToggleViewsRunnable;
import unnamed.UpdateNotifyDialogRunnable;

/**
 * The launcher: registers the device, loads the app's menus, shows the splash, the home page and
 * the action bar.
 */
public class main extends Activity {
	/**
	 * Created in onCreate on the UI thread; loadRunnable posts all of its UI work here.
	 */
	private static Handler handler;
	/** Counted down by the registration and by the splash; the home page waits for both. */
	private static CountDownLatch latch;
	public static boolean registered;
	private static boolean pageLoaded;
	public ImageLoader imageLoader = new ImageLoader();
	private AppInfo appInfo;
	private AdapterView menuGrid;
	private PrefsHelper settings;
	private boolean badgeEnabled = true;
	/**
	 * Fades the splash out. showHome posts it 3000 ms after the home page starts loading, and
	 * other code can reach it through getHideRunnable.
	 */
	private Runnable hideRunnable = new SplashFadeOutRunnable(this);
	private ImageView splashView;
	private boolean iconLoaded;
	private Location location;
	private LocationManager locationManager;
	private boolean loading;
	private WebView webView;
	private GridView actionBar;

	private Runnable loadRunnable = new Runnable() {
		public void run() {
			// Posts "show" to ToggleViewsRunnable before the network call; the failure path posts
			// "hide".
			handler.post(new ToggleViewsRunnable(main.this, "show"));
			try {
				final AppInfo info = ApiClient.getAppInfo(main.this);
				// A reply whose status is not success goes to the catch block, carrying the
				// server's message.
				if (!info.status.success)
					throw new Exception(info.status.message);
				handler.post(new Runnable() {
					public void run() {
						showAppInfo(info);
					}
				});
				// Blocks this thread until both counts are spent; the post of showHome is queued
				// after showAppInfo's on the same handler, so appInfo is set when showHome runs.
				latch.await();
				handler.post(new Runnable() {
					public void run() {
						showHome();
					}
				});
			} catch (Exception e) {
				handler.post(new ToggleViewsRunnable(main.this, "hide"));
				handler.post(new LoadErrorDialogRunnable(main.this, e));
				// In this runnable, only the failure path clears loading.
				loading = false;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Both statics are replaced on every onCreate, so a recreated activity starts with a fresh
		// latch of count 2.
		handler = new Handler();
		latch = new CountDownLatch(2);
		settings = new PrefsHelper(PreferenceManager.getDefaultSharedPreferences(this));
		splashView = (ImageView) findViewById(R.id.splash);
		splashView.setOnTouchListener(new HideOnTouchListener(this));
		actionBar = (GridView) findViewById(R.id.actionbar);
		actionBar.setOnItemClickListener(new ActionItemClickListener(this));
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Network images in the web view are blocked from the start.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new MainWebViewClient(this));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnTouchListener(new FocusTouchListener(this));

		SharedPreferences login = getSharedPreferences("login", 0);
		// An empty or missing "loginstr" means the device is not registered, and RegisterTask
		// runs. Otherwise the stored string goes to ServerConfig and the registration count is
		// spent at once.
		if (login.getString("loginstr", "").equals("")) {
			registered = false;
			new RegisterTask(this).execute();
		} else {
			ServerConfig.loginStr = login.getString("loginstr", "");
			registered = true;
			latch.countDown();
		}

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		LocationUpdateListener listener = new LocationUpdateListener(this);
		// When the network provider is off, the listener is told directly, as if the system had
		// disabled it. The updates use no minimum time or distance.
		if (locationManager.isProviderEnabled("network"))
			locationManager.requestLocationUpdates("network", 0, 0, listener);
		else
			listener.onProviderDisabled("network");
	}

	/** The menus are here: the action bar and the splash. */
	private void showAppInfo(AppInfo info) {
		appInfo = info;
		MyApplication.agreementUrl = info.agreementUrl;
		MyApplication.helpUrl = info.helpUrl;
		ArrayList cells = new ArrayList();
		// Only the first item of each group goes into the bar, so every group must hold at least
		// one item.
		for (Object group : info.actionGroups)
			cells.add(((ActionGroup) group).items.get(0));
		// One column per group keeps the bar to a single row; with no groups there is still one
		// column.
		actionBar.setNumColumns(Math.max(1, cells.size()));
		actionBar.setAdapter(new ActionItemAdapter(this, this, cells));
		// Loads the splash image from its URL in the background, together with the splash items.
		new SplashIconLoadTask(this, this, splashView, info.splash.items).execute(new String[] { info.splash.imageUrl });
	}

	/** Registration and splash are done: the home page, the splash's timeout and the notice. */
	private void showHome() {
		// Runs only after the latch is released, so appInfo was set by the earlier showAppInfo
		// post.
		webView.loadUrl(appInfo.homeUrl);
		// Hides the splash 3000 ms after the home page starts loading, unless something hides it
		// sooner.
		handler.postDelayed(hideRunnable, 3000);
		// A notice appears only when it has an id that differs from the stored "NotifyLastID": a
		// stored "7" with a new "8" shows it, while "8" again does not.
		if (!appInfo.noticeId.equals("") && !appInfo.noticeId.equals(settings.getString("NotifyLastID", "")))
			handler.post(new UpdateNotifyDialogRunnable(this, appInfo.noticeUrl, appInfo.noticeMessage,
					appInfo.noticeId, appInfo.noticeCheckDate));
	}

	public static void onRegistered(Context context) {
		ApiClient.log("registered: " + ServerConfig.loginStr);
	}

	public static AppInfo getAppInfo(main activity) {
		return activity.appInfo;
	}

	public static AdapterView getMenuGrid(main activity) {
		return activity.menuGrid;
	}

	public static PrefsHelper getSettings(main activity) {
		return activity.settings;
	}

	public static boolean isBadgeEnabled(main activity) {
		return activity.badgeEnabled;
	}

	public static Handler getHandler() {
		return handler;
	}

	/**
	 * Static, so the registration and splash code can count it down without holding the activity.
	 */
	public static CountDownLatch getLatch() {
		return latch;
	}

	public static Runnable getHideRunnable(main activity) {
		return activity.hideRunnable;
	}

	public static View getSplashView(main activity) {
		return activity.splashView;
	}

	public static void setIconLoaded(main activity, boolean loaded) {
		activity.iconLoaded = loaded;
	}

	public static void setLocation(main activity, Location location) {
		activity.location = location;
	}

	public static Location getLocation(main activity) {
		return activity.location;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	public static boolean isLoading(main activity) {
		return activity.loading;
	}

	public static void setLoading(main activity, boolean loading) {
		activity.loading = loading;
	}

	public static Runnable getLoadRunnable(main activity) {
		return activity.loadRunnable;
	}

	public static void setPageLoaded(boolean loaded) {
		pageLoaded = loaded;
	}
}
