/*
 * Process-wide state is kept in static fields that any class may read or write, alongside a list
 * of live activities maintained by lifecycle callbacks. onCreate stores the instance, starts the
 * map SDK with its key string and listener, and posts the start work. exit finishes every tracked
 * activity.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import com.baidu.mapapi.BMapManager;

import unnamed.AppStartRunnable;
import unnamed.BaiduGeneralListener;

/**
 * The app's shared state: the login, the badge, the style, and the map SDK's key check.
 */
public class MyApplication extends Application {
	public static MyApplication instance;
	public static int badgeCount;
	public static int styleId;
	public static boolean isLoggedIn;
	/** Links of the phone login screen (agreement, help). */
	public static String agreementUrl, helpUrl;
	/** The count of the user's cart, and whether it was loaded since the start. */
	public static int cartCount;
	public static boolean extraLoaded;
	/** True until the app has started. */
	private boolean starting = true;
	public boolean mapKeyValid = true;
	/** The activity in front: owner of the dialogs that web pages open. */
	public static Activity currentActivity;
	private final ArrayList activities = new ArrayList();

	public void onCreate() {
		super.onCreate();
		instance = this;
		new BMapManager(this).init(getString(R.string.map_key), new BaiduGeneralListener());
		// Posted rather than run inline, so it runs on the main thread after onCreate has
		// returned.
		new Handler().post(new AppStartRunnable(this));
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {
				// Added on create and removed on destroy, so the list holds the activities that
				// have been created and not yet destroyed.
				activities.add(a);
			}

			public void onActivityResumed(Activity a) {
				// The last resumed activity. It is not cleared on pause, so it can point at an
				// activity that is in the background or finishing.
				currentActivity = a;
			}

			public void onActivityDestroyed(Activity a) {
				activities.remove(a);
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityPaused(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}
		});
	}

	/** Closes every open activity of the app. */
	public void exit() {
		// The destroyed callback removes entries from the list, so the loop runs over a copy and
		// cannot fail if that happens during it.
		for (Object a : new ArrayList(activities))
			((Activity) a).finish();
	}

	public static void setFlag(MyApplication app, boolean flag) {
		app.starting = flag;
	}
}
