/*
 * Shared base for the app's Robolectric tests. One backend serves a whole test class, and before
 * each test the app's saved server URL is pointed back at it. The helpers find views by type,
 * press dialog buttons and poll a condition while running the main looper.
 */
package cn.ralrotra.client3218557;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import backend.ShopServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/** Starts the backend on a free port and points the app's server setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, so server.base() is the only way to learn the
		// address.
		server = ShopServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAtServer() {
		// Resetting before each test undoes tests that point the app at an unreachable address.
		setServer(server.base());
	}

	protected static void setServer(String url) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("login", 0).edit().putString("server", url).commit();
	}

	/** The first view of type in root's tree, or null. */
	protected static <T> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Presses a dialog's button and lets its click run. */
	protected static void click(android.app.AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Runs the UI loop until done holds (background threads post their results to it). */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 500 rounds with a 20 ms sleep, about ten seconds, before failing; the condition is
		// checked right after each looper run.
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			if (done.call())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
