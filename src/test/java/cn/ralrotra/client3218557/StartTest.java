/*
 * Drives the launcher activity main under Robolectric against the shared server object, checking
 * start-up, link handling in the WebView, the download prompt, the action bar, the notice dialog
 * and the load-error retry. Most tests begin with start(), whose wait on the WebView's first load
 * means start-up has gone as far as loading a page before any assertion runs. Screens the app
 * opens are read back from the activity's shadow, and dialogs through ShadowAlertDialog, answered
 * with click. Some tests first replace a server handler or the server address, so the app meets a
 * refused registration or a failing load.
 */
package cn.ralrotra.client3218557;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;
import unnamed.InnerItem;
import unnamed.ItemGroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's jobs: start, links, downloads, the action bar, the notice, load errors. */
public class StartTest extends AppTest {

	/**
	 * setup() takes main through create, start and resume. The method then returns only once
	 * waitFor sees that the WebView has a last-loaded URL, so the tests read the activity after
	 * its first page load has begun.
	 */
	private main start() throws Exception {
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		final main activity = c.get();
		final WebView web = (WebView) activity.findViewById(R.id.webview);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		return activity;
	}

	/**
	 * getNextStartedActivity removes the intent it returns from the shadow's queue, so the lambda
	 * keeps it in a one-element array, since a lambda cannot assign a local. Each call therefore
	 * returns the next screen started, in order.
	 */
	private Intent nextStarted(final main activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void startRegistersShowsSplashHomeAndActionBar() throws Exception {
		main activity = start();
		String login = activity.getSharedPreferences("login", 0).getString("loginstr", "");
		assertNotNull(server.store.byToken(login));
		assertTrue(activity.getSharedPreferences("login", 0).getString("username", "").startsWith("m"));
		waitFor(() -> ((ImageView) activity.findViewById(R.id.splash)).getDrawable() != null);
		WebView web = (WebView) activity.findViewById(R.id.webview);
		assertEquals(server.base() + "/page/home.html", shadowOf(web).getLastLoadedUrl());
		GridView bar = (GridView) activity.findViewById(R.id.actionbar);
		// The bar has four cells, read back through the adapter: index 3 is the last, the menu,
		// and index 1 is the member-form cell that later tests click.
		assertEquals(4, bar.getAdapter().getCount());
		View last = bar.getAdapter().getView(3, null, bar);
		assertEquals("菜单", ((TextView) last.findViewById(R.id.item_title)).getText().toString());
		assertEquals("会员表单", ((TextView) bar.getAdapter().getView(1, null, bar).findViewById(R.id.item_title)).getText().toString());
		// the splash hides after its time
		org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		// Three seconds of main-looper time let the splash's delayed hide run.
		assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
	}

	@Test
	public void homePageLinkOpensActionGroupWithTabs() throws Exception {
		main activity = start();
		WebView web = (WebView) activity.findViewById(R.id.webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// true means the client handled the link itself. For actiongroup:2 it opens BaseActivity
		// with the action, the inner item (whose group holds two items) and the form group as
		// serializable extras.
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:2"));
		Intent intent = nextStarted(activity);
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("会员表单", ((ActionItem) intent.getSerializableExtra("ActionItem")).title);
		assertEquals(2, ((InnerItem) intent.getSerializableExtra("InnerItem")).group.items.size());
		assertEquals("会员表单", ((ItemGroup) intent.getSerializableExtra("ApiFormShowList")).title);
		assertTrue(client.shouldOverrideUrlLoading(web, "action:2"));
		assertEquals("会员列表", ((ActionItem) nextStarted(activity).getSerializableExtra("ActionItem")).title);
		// The home page's own http URL gives false, so the WebView loads it itself.
		assertFalse(client.shouldOverrideUrlLoading(web, server.base() + "/page/home.html"));
		// an index past the list is ignored; other schemes go to the system
		assertTrue(client.shouldOverrideUrlLoading(web, "action:99"));
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		// This reads the queue directly, not through nextStarted: action:99 started nothing, so
		// the next queued intent must be the one for tel:10086.
		assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void downloadAsksFirst() throws Exception {
		main activity = start();
		WebView web = (WebView) activity.findViewById(R.id.webview);
		String url = server.base() + "/files/app.apk";
		shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", 10);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Nothing may start before the user answers the dialog.
		assertNull(shadowOf(activity).getNextStartedActivity());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void actionBarCellOpensItsActionAndLoggedInOnlyCellWaits() throws Exception {
		main activity = start();
		GridView bar = (GridView) activity.findViewById(R.id.actionbar);
		bar.getAdapter().getView(2, null, bar).performClick();
		// Running the main looper's queued work twenty times lets any posted start happen, so the
		// null below means cell 2 started nothing, not that it has not started yet.
		for (int i = 0; i < 20; i++)
			org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertNull(shadowOf(activity).getNextStartedActivity());
		bar.getAdapter().getView(1, null, bar).performClick();
		Intent intent = nextStarted(activity);
		assertEquals(2, intent.getIntExtra("ZID", 0));
		// Starting BaseActivity from this same intent must show the cell's title, so the intent
		// alone is enough to build that screen.
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		assertEquals("会员表单", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
	}

	@Test
	public void noticeKeepsWhatWasSeen() throws Exception {
		main activity = start();
		// The test waits for the notice by its message, then answers OK, which must record the
		// notice's id, 1, as NotifyLastID in the settings.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("欢迎"));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("1", main.getSettings(activity).getString("NotifyLastID", ""));
		// Clearing the shadow's dialogs makes the null below speak only for the second start: with
		// id 1 recorded, that notice is not shown again.
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// a notice with a link opens it on OK
		new unnamed.UpdateNotifyDialogRunnable(activity, "http://127.0.0.1/n", "新", "2", "2026-12-02").run();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://127.0.0.1/n", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void refusedRegistrationIsRetried() throws Exception {
		final java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();
		// The first registration call gets a failure reply. The second registers a user in the
		// store and answers with its token, name and password.
		server.on("/passport/UserRegAuto.json", r -> {
			if (calls.incrementAndGet() == 1)
				return backend.ShopServer.fail("稍后再试");
			backend.Store.User u = server.store.register();
			return backend.ShopServer.ok("").put("loginStr", u.token).put("userName", u.userName).put("password", u.password);
		});
		main activity = start();
		// Exactly two calls: after the refusal main retried once, and it stopped once the retry
		// succeeded.
		assertEquals(2, calls.get());
		assertTrue(main.registered);
	}

	@Test
	public void failedLoadOffersRetry() throws Exception {
		// This is an address the test expects to fail, so the start-up load shows loadError and a
		// retry dialog.
		setServer("http://127.0.0.1:1");
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		final main activity = c.get();
		waitFor(() -> activity.findViewById(R.id.loadError).getVisibility() == View.VISIBLE);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The address must point back at the working server before OK is pressed, or the retry
		// would fail again.
		setServer(server.base());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> main.getAppInfo(activity) != null);
		assertEquals(View.GONE, activity.findViewById(R.id.loadError).getVisibility());
		// the retry registers the device that the start could not, and the home page shows
		final WebView web = (WebView) activity.findViewById(R.id.webview);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(main.registered);
	}

	@Test
	public void splashTapHidesItAndOpensItsFirstItem() throws Exception {
		main activity = start();
		View splash = activity.findViewById(R.id.splash);
		// A down and then an up at the same point make a tap. The splash must then hide and open
		// its first item, 资讯.
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.GONE, splash.getVisibility());
		assertEquals("资讯", ((ActionItem) nextStarted(activity).getSerializableExtra("ActionItem")).title);
	}
}
