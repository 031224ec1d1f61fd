/*
 * Exercises the option list, update check, logout, local settings, the background news service,
 * the web container's ad, the share screen and three custom widgets under Robolectric, against the
 * test server that AppTest provides along with waitFor, click and setServer. Most option tests
 * start from openOptions, which boots main, taps its last action-bar cell and builds
 * OptionListActivity from the intent that tap fired. Rows are then made through the list adapter
 * and clicked, and results are read back from shadows of dialogs, toasts, started activities and
 * services. The tests share state: the latest recorded dialog, ServerConfig.loginStr,
 * MyApplication.isLoggedIn, the server's update entry and the app's preferences, so a test resets
 * or restores what it changes.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import backend.ServicesApi;
import backend.Store;
import cn.ralrotra.client3218557.component.MyRange;
import cn.ralrotra.client3218557.component.MySendMessage;
import cn.ralrotra.client3218557.component.XListView;
import unnamed.ActionItem;
import unnamed.ServerConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The services' jobs: options list, update, logout, settings, news, web container, share, widgets. */
public class ServicesTest extends AppTest {

	/** The options list as main's menu cell opens it. */
	private OptionListActivity openOptions() throws Exception {
		// Stores NotifyLastID as "1" in the default preferences before main is built, so main
		// starts with that value already present.
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("NotifyLastID", "1").commit();
		final main start = Robolectric.buildActivity(main.class).setup().get();
		final WebView home = (WebView) start.findViewById(R.id.webview);
		// Waits until the home web view has loaded some URL, so main has finished starting before
		// its action bar is used.
		waitFor(() -> shadowOf(home).getLastLoadedUrl() != null);
		// Clears the recorded dialogs so a dialog main raised at startup is never returned later
		// by dialogMessage.
		ShadowAlertDialog.reset();
		GridView bar = (GridView) start.findViewById(R.id.actionbar);
		// Makes the view for the last position (count - 1) through the adapter and clicks it, so
		// the test works whether or not the grid has been laid out.
		bar.getAdapter().getView(bar.getAdapter().getCount() - 1, null, bar).performClick();
		// getNextStartedActivity removes the intent as it returns it; the same intent then builds
		// the options screen, so that screen sees the isExtends extra.
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(OptionListActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isExtends", false));
		return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
	}

	/**
	 * Each call makes a fresh row view from the adapter instead of finding an on-screen child, so
	 * rows exist even when the list is not laid out.
	 */
	private static View row(OptionListActivity options, int position) {
		return options.menuList.getAdapter().getView(position, null, options.menuList);
	}

	private static String label(View row) {
		return ((TextView) row.findViewById(R.id.OptionListItemMainLTxt)).getText().toString();
	}

	/**
	 * Waits because some dialogs appear only after background work, then returns the newest one's
	 * message; callers reset the shadow first when an older dialog could match.
	 */
	private static String dialogMessage() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void menuCellOpensOptionsAndEachEntryActs() throws Exception {
		OptionListActivity options = openOptions();
		ListAdapter a = options.menuList.getAdapter();
		// With the account shown there are seven rows; here row 0 opens local settings, 3 clears
		// the cache, 4 shows the version, 5 returns to main and 6 logs out.
		assertEquals(7, a.getCount());
		assertEquals("本地设置", label(row(options, 0)));
		assertEquals("退出登录", label(row(options, 6)));
		row(options, 0).performClick();
		assertEquals(LocalSettingsActivity.class.getName(),
				shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		// Puts a one-byte file into the cache directory so that clearing has something to remove
		// and the file count can drop to zero.
		Files.write(options.getCacheDir().toPath().resolve("http_x"), new byte[] { 1 });
		row(options, 3).performClick();
		assertEquals(0, options.getCacheDir().listFiles().length);
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		row(options, 4).performClick();
		assertTrue(dialogMessage().startsWith("微店 版本"));
		row(options, 5).performClick();
		assertEquals(main.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
		assertTrue(options.isFinishing());
	}

	@Test
	public void hiddenAccountShiftsTheIcons() throws Exception {
		// Built directly with HideAccount instead of through main; the list has one row fewer, so
		// every row after the account moves up one and update sits at 1 instead of 2.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class).putExtra("HideAccount", true);
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		assertEquals(6, options.menuList.getAdapter().getCount());
		assertEquals("检查更新", label(row(options, 1)));
		// the update row keeps its own icon (icon_menu2), not the hidden account's
		int icon = shadowOf(((android.widget.ImageView) row(options, 1).findViewById(R.id.OptionListItemIco)).getDrawable())
				.getCreatedFromResId();
		// getIdentifier resolves the drawable by name, so the test compares resource ids rather
		// than images.
		assertEquals(options.getResources().getIdentifier("icon_menu2", "drawable", options.getPackageName()), icon);
	}

	@Test
	public void updateShowsNewVersionAndDownloadsOnConfirm() throws Exception {
		OptionListActivity options = openOptions();
		// Row 2 is the update check while the account row is shown; the server's update entry
		// supplies the size and notes the dialog shows.
		row(options, 2).performClick();
		String msg = dialogMessage();
		assertTrue(msg, msg.contains("大小：0.1KB") && msg.contains("更新内容：修复已知问题"));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent download = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download intent's URL is fetched directly, and its bytes must equal the file
		// stubs/data/files/app.apk.
		try (InputStream in = new URL(download.getDataString()).openStream()) {
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/app.apk")), in.readAllBytes());
		}
	}

	@Test
	public void updateFailureAndErrorShowTheirMessage() throws Exception {
		OptionListActivity options = openOptions();
		// Points the server's update entry at a file that is not there so the check reports no new
		// version; the finally block restores app.apk for later tests that share the server state.
		ServicesApi.state(server).getJSONObject("update").put("file", "none.apk");
		try {
			row(options, 2).performClick();
			assertEquals("暂无可用的新版本", dialogMessage());
		} finally {
			ServicesApi.state(server).getJSONObject("update").put("file", "app.apk");
		}
		// Reset so dialogMessage waits for the next dialog rather than returning the no-version
		// one.
		ShadowAlertDialog.reset();
		// Sends requests to loopback port 1; the test expects the connection to fail, and the
		// dialog then shows the exception text.
		setServer("http://127.0.0.1:1");
		row(options, 2).performClick();
		assertTrue(dialogMessage().contains("Exception"));
	}

	/**
	 * Creates a user with a nanoTime suffix so names never repeat in the store, logs it in on the
	 * server and copies the result into ServerConfig.loginStr and the logged-in flag; the token is
	 * returned so a test can check the server dropped it.
	 */
	private String logIn() {
		Store.User u = server.store.add("out" + System.nanoTime(), "123456", "");
		ServerConfig.loginStr = server.store.login(u);
		MyApplication.isLoggedIn = true;
		return u.token;
	}

	@Test
	public void logoutAsksThenEndsTheSession() throws Exception {
		final OptionListActivity options = openOptions();
		String token = logIn();
		row(options, 6).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> options.isFinishing());
		// The options screen finishes with result code 10099, the value the test expects.
		assertEquals(10099, shadowOf(options).getResultCode());
		assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.isLoggedIn);
		// byToken returning null shows the session ended on the server, not only in the app's
		// flag.
		assertNull(server.store.byToken(token));
	}

	@Test
	public void refusedOrFailedLogoutShowsFailToast() throws Exception {
		final OptionListActivity options = openOptions();
		// A login string the server does not know makes it refuse the logout, so the screen stays
		// open and the progress dialog is dismissed.
		ServerConfig.loginStr = "nobody";
		row(options, 6).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "退出登录失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(options.isFinishing());
		assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
		// an exception too ends the spinner with the fail toast
		ShadowToast.reset();
		setServer("http://127.0.0.1:1");
		row(options, 6).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "退出登录失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(OptionListActivity.getProgressDialog(options).isShowing());
	}

	/**
	 * Calls the change listener directly; only the listener runs, so the preference checks after
	 * each call show that the listener itself saves the value.
	 */
	private static boolean change(Preference p, Object value) {
		return p.getOnPreferenceChangeListener().onPreferenceChange(p, value);
	}

	@Test
	public void localSettingsSaveWithSummariesAndDriveTheService() throws Exception {
		LocalSettingsActivity s = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		// This file name is the one the default shared preferences use for this package.
		android.content.SharedPreferences prefs = s.getSharedPreferences("cn.ralrotra.client3218557_preferences", 0);
		CheckBoxPreference notify = (CheckBoxPreference) s.findPreference("bgnotification");
		assertTrue(change(notify, true));
		assertEquals("已开启", notify.getSummary());
		assertTrue(prefs.getBoolean("bgnotification", false));
		// Turning notifications on starts CheckNewService, and turning them off stops it.
		assertEquals(CheckNewService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());
		change(notify, false);
		assertEquals("已关闭", notify.getSummary());
		assertEquals(CheckNewService.class.getName(), shadowOf(s).getNextStoppedService().getComponent().getClassName());

		ListPreference interval = (ListPreference) s.findPreference("interval");
		change(interval, "30");
		assertEquals("30分钟", interval.getSummary());
		assertEquals("30", prefs.getString("interval", ""));
		// An interval change both stops and starts the service, once each.
		assertNotNull(shadowOf(s).getNextStoppedService());
		assertNotNull(shadowOf(s).getNextStartedService());
		change(interval, "60");
		// "60" is summarised in hours, while "30" stays in minutes.
		assertEquals("1小时", interval.getSummary());

		ListPreference start = (ListPreference) s.findPreference("starttime");
		change(start, "9");
		assertEquals("9点", start.getSummary());
		ListPreference end = (ListPreference) s.findPreference("endtime");
		change(end, "21");
		assertEquals("21", prefs.getString("endtime", ""));
		CheckBoxPreference vibrate = (CheckBoxPreference) s.findPreference("vibrate");
		change(vibrate, true);
		assertEquals("已开启", vibrate.getSummary());
		assertTrue(prefs.getBoolean("vibrate", false));
	}

	@Test
	public void checkNewServiceNotifiesTheNewestNews() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Start and end time are both "0" and vibrate is on, while bgnotification is still unset.
		app.getSharedPreferences("cn.ralrotra.client3218557_preferences", 0).edit()
				.putString("starttime", "0").putString("endtime", "0").putBoolean("vibrate", true).commit();
		final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// with reminders off (the interval change starts it all the same) it neither polls nor notifies
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		// Pumps the main looper 50 times with 20 ms sleeps, about a second, to give the service
		// time to act; waitFor cannot prove that something never happens.
		for (int i = 0; i < 50; i++, Thread.sleep(20))
			ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		// newslastid stays 0, showing that no news was recorded while reminders were off.
		assertEquals(0, app.getSharedPreferences("cn.ralrotra.client3218557_preferences", 0).getInt("newslastid", 0));
		// With bgnotification on, a new service instance posts exactly one notification.
		app.getSharedPreferences("cn.ralrotra.client3218557_preferences", 0).edit().putBoolean("bgnotification", true).commit();
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("限时优惠", shadowOf(n).getContentTitle().toString());
		// the vibrate setting reaches the channel, which Android 8 and later vibrate by
		assertTrue(nm.getNotificationChannel(n.getChannelId()).shouldVibrate());
		// After notifying, the service stores 2 as newslastid.
		assertEquals(2, app.getSharedPreferences("cn.ralrotra.client3218557_preferences", 0).getInt("newslastid", 0));
	}

	/** Opens the web container as its menu entry does. */
	private PhoneGap openWeb(final String url) throws Exception {
		// Builds an ActionItem of type 133 holding the URL and routes it from a plain
		// BaseActivity; the intent the router starts is then used to build PhoneGap.
		ActionItem item = new ActionItem();
		item.actionType = 133;
		item.url = url;
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		unnamed.ActionRouter.route(host, item, null);
		Intent intent = shadowOf(host).getNextStartedActivity();
		return Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
	}

	private static boolean loaded(PhoneGap web, String url) {
		// The root view does not exist while the ad is up, so this returns false until the page is
		// in place; the web view is its first child.
		if (PhoneGap.getRootView(web) == null)
			return false;
		WebView view = (WebView) PhoneGap.getRootView(web).getChildAt(0);
		return url.equals(shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void webContainerShowsAdClosedByTouchThenOpensUrlAndNotAgainWithinInterval() throws Exception {
		final String url = server.base() + "/page/home.html";
		final PhoneGap web = openWeb(url);
		// Waits until the ad icon has an image and its container is visible; the page is not
		// loaded while the ad shows.
		waitFor(() -> web.adIcon != null && web.adIcon.getDrawable() != null && web.adContainer.getVisibility() == View.VISIBLE);
		assertFalse(loaded(web, url));
		long t = SystemClock.uptimeMillis();
		// One ACTION_DOWN at (1, 1) is enough to hide the container, after which the page loads.
		web.adContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, web.adContainer.getVisibility());
		waitFor(() -> loaded(web, url));

		// A second open within the interval shows no ad: adContainer stays null and the page loads
		// directly.
		final PhoneGap again = openWeb(url);
		waitFor(() -> loaded(again, url));
		assertNull(again.adContainer);
	}

	@Test
	public void adHidesAfterItsDelayAndATapOpensItsAction() throws Exception {
		final String url = server.base() + "/page/home.html";
		final PhoneGap web = openWeb(url);
		// the worker saves the date between posting the delayed hide and showing the ad
		waitFor(() -> !web.getSharedPreferences("login", 0).getString("LastAdvPopupDate", "").equals(""));
		// Sleeps and idles without moving the clock, so the ad's show runs but the delayed hide
		// does not yet.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, web.adContainer.getVisibility());
		// Moving the looper clock ahead 3 seconds runs the delayed hide.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.GONE, web.adContainer.getVisibility());
		waitFor(() -> loaded(web, url));

		// An old popup date makes the next open treat the interval as past, so the ad appears
		// again.
		web.getSharedPreferences("login", 0).edit().putString("LastAdvPopupDate", "2000-01-01 00:00:00").commit();
		final PhoneGap tapped = openWeb(url);
		waitFor(() -> tapped.adIcon != null && tapped.adIcon.getDrawable() != null);
		tapped.adIcon.performClick();
		assertEquals(View.GONE, tapped.adContainer.getVisibility());
		// A one-element array lets the lambda keep the intent it took, since
		// getNextStartedActivity removes it.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(tapped).getNextStartedActivity()) != null);
		assertEquals("资讯", ((ActionItem) next[0].getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void shareShowsTitleAndSendsIt() throws Exception {
		ActionItem item = new ActionItem();
		item.url = "http://127.0.0.1/page/1";
		// The Title extra is shown on screen, and sending joins it to the item's URL with a space.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("ActionItem", item)
				.putExtra("Title", "好文");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		assertEquals("好文", ((TextView) share.findViewById(R.id.share_title)).getText().toString());
		share.findViewById(R.id.share_send).performClick();
		// The started activity carries the send intent in EXTRA_INTENT, as Intent.createChooser
		// wraps it, so the test unwraps it.
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("好文 http://127.0.0.1/page/1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void stepperStaysWithinOneToMaxAndTellsItsListeners() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		MyRange range = new MyRange(a);
		// With max 3, four presses of child 2 (plus) stop at 3 and four of child 0 (minus) stop at
		// 1; decrements are stored negated so the last entry shows which listener fired.
		range.setMaxValue(3);
		final ArrayList<Integer> told = new ArrayList<Integer>();
		range.setOnIncrementListener(v -> told.add(v));
		range.setOnDecrementListener(v -> told.add(-v));
		for (int i = 0; i < 4; i++)
			range.getChildAt(2).performClick();
		assertEquals(3, range.getValue());
		assertEquals(Integer.valueOf(3), told.get(told.size() - 1));
		for (int i = 0; i < 4; i++)
			range.getChildAt(0).performClick();
		assertEquals(1, range.getValue());
		assertEquals(Integer.valueOf(-1), told.get(told.size() - 1));
		EditText box = MyRange.getEditText(range);
		// A typed value above the maximum is brought down to 3.
		box.setText("99");
		assertEquals(3, range.getValue());
		// a pasted number too long for an int is cut to 5 digits, then to the maximum
		box.setText("123456789012");
		assertEquals(3, range.getValue());
		// From an empty box, one press of plus shows 1.
		box.setText("");
		range.getChildAt(2).performClick();
		assertEquals("1", box.getText().toString());
	}

	@Test
	public void footerLoadsMoreUntilLastPage() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(a);
		final int[] loads = new int[1];
		list.setLoadMoreListener(() -> loads[0]++);
		list.setAdapter(new android.widget.ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, new String[] { "a" }));
		// The list has one item, so position 1 is the footer the list adds after it.
		View footer = list.getAdapter().getView(1, null, list);
		// A footer click calls the load-more listener once and shows the progress bar.
		footer.performClick();
		assertEquals(1, loads[0]);
		assertEquals(View.VISIBLE, footer.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
		// With isLastPage set, a click calls no listener and hides the hint text.
		list.isLastPage = true;
		footer.performClick();
		assertEquals(1, loads[0]);
		assertEquals(View.GONE, footer.findViewById(R.id.xlistview_footer_hint_textview).getVisibility());
	}

	@Test
	public void messageBoxSendsAndHidesKeyboard() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		MySendMessage box = new MySendMessage(a);
		a.setContentView(box);
		final String[] sent = new String[1];
		box.setSendAction(() -> sent[0] = box.getMessage());
		box.setMessage("你好");
		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown on child 0, the input, first, so the test proves that pressing
		// child 1, the send button, hides it.
		imm.showSoftInput(box.getChildAt(0), 0);
		box.getChildAt(1).performClick();
		assertEquals("你好", sent[0]);
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}
}
