package cn.ralrotra.client3218557;

import android.app.Application;
import android.os.Handler;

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
	/** The count of the user's cart, and whether it was loaded since the start. */
	public static int cartCount;
	public static boolean extraLoaded;
	/** True until the app has started. */
	private boolean starting = true;
	public boolean mapKeyValid = true;

	public void onCreate() {
		super.onCreate();
		instance = this;
		new BMapManager(this).init(getString(R.string.map_key), new BaiduGeneralListener());
		new Handler().post(new AppStartRunnable(this));
	}

	public static void setFlag(MyApplication app, boolean flag) {
		app.starting = flag;
	}
}
