/*
 * Opens each content page type through ActionRouter from a bare host activity, then builds the
 * started screen from the recorded intent. Each test checks the screen's loading, paging, menus,
 * links and error handling against the backend. Helpers turn JSON into ActionItem, capture the
 * next started intent and read what a WebView last loaded as data. Several tests reach into views
 * through static accessors and drive the scroll, touch and sensor listeners directly instead of
 * performing real gestures.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowJsResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.ralrotra.client3218557.component.LayoutRelative;
import cn.ralrotra.client3218557.view.CListFullView;
import cn.ralrotra.client3218557.view.CListGMapView;
import cn.ralrotra.client3218557.view.CListGridImgTxtView;
import cn.ralrotra.client3218557.view.CListMapView;
import cn.ralrotra.client3218557.view.CShakeView;
import cn.ralrotra.client3218557.view.ContentShowView;
import cn.ralrotra.client3218557.view.MListView;
import cn.ralrotra.client3218557.view.ModulePageView;
import cn.ralrotra.client3218557.view.PersonDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionRouter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The content pages' jobs (C1-C7), each opened through ActionRouter as the app's menus do. */
public class ContentTest extends AppTest {

	/**
	 * JSONObject accepts unquoted keys and single-quoted strings, which keeps the item literals
	 * short.
	 */
	private static ActionItem item(String json) throws Exception {
		return new ActionItem(new JSONObject(json));
	}

	/** Routes the item from a screen and returns the intent of the screen that it starts. */
	private static Intent route(ActionItem item) throws Exception {
		final BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionRouter.route(host, item, null);
		final Intent[] next = new Intent[1];
		// Routing may fetch data first, so the started intent is polled for rather than read once.
		waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
		return next[0];
	}

	private static <T extends Activity> T open(Class<T> type, ActionItem item) throws Exception {
		Intent intent = route(item);
		// Fails early if routing chose a different screen class than the test expects.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String shown(WebView web) {
		// Returns an empty string until data has been loaded, so contains checks inside waitFor
		// simply stay false.
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static void tap(View v, float y) {
		// The same coordinates for down and up make a tap, not a drag; the looper run lets posted
		// click handling happen.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void c1ContentPageHistoryRefreshAndMenu() throws Exception {
		BaseActivity a = open(BaseActivity.class, item("{actionType:120,zid:1,sourceId:'a1',title:'新品'}"));
		final ContentShowView v = a.menuBinder.contentView;
		// The first load is done once the content text appears in the loaded data.
		waitFor(() -> shown(v.webView).contains("春季新品"));
		// The shown content has its scripts removed by default; the original-page menu item below
		// brings them back.
		assertFalse(shown(v.webView).contains("<script"));
		// a link loads in the page and is recorded; back shows the content, forward the link again
		String link = server.base() + "/page/home.html";
		WebViewClient client = shadowOf(v.webView).getWebViewClient();
		// false means the WebView itself loads the link, and the history update below is what
		// records it.
		assertFalse(client.shouldOverrideUrlLoading(v.webView, link));
		client.doUpdateVisitedHistory(v.webView, link, false);
		// Two entries: the content and the link.
		assertEquals(2, v.historyback.size());
		// Bar children by index are 0 back, 1 forward, 2 refresh and 3 share, as the clicks below
		// show.
		LinearLayout bar = (LinearLayout) v.menu;
		// share opens ShareActivity with the page's title
		bar.getChildAt(3).performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertFalse(v.contentshowInfo.page.title.equals(""));
		assertEquals(v.contentshowInfo.page.title, share.getStringExtra("Title"));
		// Back moves the link to the forward stack, leaving only the content.
		bar.getChildAt(0).performClick();
		assertEquals(1, v.historyback.size());
		assertEquals(1, v.historyforward.size());
		bar.getChildAt(1).performClick();
		assertEquals(link, shadowOf(v.webView).getLastLoadedUrl());
		// refresh loads the content again
		Object before = v.contentshowInfo;
		bar.getChildAt(2).performClick();
		// Refresh counts as done once a new info object has replaced the old one and loading is
		// off.
		waitFor(() -> v.contentshowInfo != before && !v.loading);
		// the menu: night mode, original page, no images, text size, browser
		RoboMenu menu = new RoboMenu(a);
		a.onPrepareOptionsMenu(menu);
		// Six items are expected, and the first five are clicked by index below.
		assertEquals(6, menu.size());
		((RoboMenuItem) menu.getItem(0)).click();
		// Night mode shows as the dark background style in the re-rendered data.
		waitFor(() -> shown(v.webView).contains("background:#111"));
		((RoboMenuItem) menu.getItem(1)).click();
		waitFor(() -> shown(v.webView).contains("<script"));
		((RoboMenuItem) menu.getItem(2)).click();
		waitFor(() -> shown(v.webView).contains("img{display:none}"));
		((RoboMenuItem) menu.getItem(3)).click();
		// Picks the third text size; the page re-renders at once, so no wait is needed.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(shown(v.webView).contains("140%"));
		((RoboMenuItem) menu.getItem(4)).click();
		Intent browser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The browser gets the link, because the forward click made it current again.
		assertEquals(link, browser.getDataString());
	}

	@Test
	public void c1UnknownContentOffersItsActionsWithoutRetry() throws Exception {
		BaseActivity a = open(BaseActivity.class, item("{actionType:120,zid:1,sourceId:'zz'}"));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// One list entry, the item's own action, and no retry entry.
		assertEquals(1, d.getListView().getCount());
		assertFalse(a.menuBinder.contentView.loading);
		shadowOf(d).clickOnItem(0);
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		// Picking the entry routes its action, which starts a screen carrying the item titled
		// 本店导航.
		assertEquals("本店导航", ((ActionItem) next[0].getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void c2ModulePageOpensLinksAndReloads() throws Exception {
		// The module page arrives as a serialized extra in the started intent.
		Intent intent = route(item("{actionType:121,url:'home',title:'导航'}"));
		assertNotNull(intent.getSerializableExtra("ModulePage"));
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		final ModulePageView v = find(a.getWindow().getDecorView(), ModulePageView.class);
		ViewGroup native_ = ModulePageView.getContentLayout(v);
		// The native module lays out two buttons, and the second one's item has action type 123.
		assertEquals(2, native_.getChildCount());
		assertEquals("新品上架", ((Button) native_.getChildAt(0)).getText().toString());
		native_.getChildAt(1).performClick();
		assertEquals(123, ((ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		final Object page = ModulePageView.getPageData(v);
		// a screen that it opened changed the data (60235): the page loads again
		a.onActivityResult(60234, 60235, null);
		// The page counts as reloaded when its data object is a new one and loading has ended.
		waitFor(() -> ModulePageView.getPageData(v) != page && !ModulePageView.isLoading(v));
		// inline: an HTML module in the layout of a tab; its tel: link goes to the dialer
		LayoutRelative layout = new LayoutRelative(a);
		ActionRouter.route(a, item("{actionType:121,url:'web'}"), null, -1, layout, new android.widget.RelativeLayout.LayoutParams(-1, -1));
		waitFor(() -> layout.getChildCount() == 1);
		ModulePageView inline = (ModulePageView) layout.getChildAt(0);
		WebView web = ModulePageView.getWebView(inline);
		assertTrue(shown(web).contains("活动专题"));
		// true means the app handled the tel: link itself by starting the dialer intent checked
		// next.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
		assertEquals("tel:4008001234", shadowOf(a).getNextStartedActivity().getDataString());
		// a group link opens the group as the home page does: its first item, with its tabs
		main home = Robolectric.buildActivity(main.class).setup().get();
		// main must have loaded the app info first, since the group number is looked up there.
		waitFor(() -> main.getAppInfo(home) != null);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:2"));
		final Intent[] group = new Intent[1];
		waitFor(() -> (group[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(2, ((unnamed.InnerItem) group[0].getSerializableExtra("InnerItem")).group.items.size());
	}

	@Test
	public void c2UnknownModuleShowsServerMessage() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionRouter.route(host, item("{actionType:121,url:'none'}"), null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Routing an unknown module shows the server's message in a dialog instead of starting a
		// screen.
		assertEquals("模块不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// a shown page whose module the server no longer has: reloading shows the message, and its
		// retry loads again
		Intent intent = route(item("{actionType:121,url:'home'}")).putExtra("ActionItem", item("{actionType:121,url:'none'}"));
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		final ModulePageView v = find(a.getWindow().getDecorView(), ModulePageView.class);
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		a.onActivityResult(60234, 60235, null);
		// Compared with the earlier dialog, so the wait ends only when the reload's new dialog
		// appears.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		final AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("模块不存在", shadowOf(failed).getTitle().toString());
		assertFalse(ModulePageView.isLoading(v));
		// A failed reload must clear the loading flag and hide the progress dialog before offering
		// retry.
		assertFalse(ModulePageView.getProgressDialog(v).isShowing());
		shadowOf(failed).clickOnItem(0);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
	}

	@Test
	public void c3DetailPageLoadsAndRetries() throws Exception {
		ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class,
				route(item("{actionType:122,zid:1,sourceId:'p1'}"))).setup();
		BaseActivity a = c.get();
		// The page view and its WebView are found by type under the decor view.
		final PersonDetailPageView v = find(a.getWindow().getDecorView(), PersonDetailPageView.class);
		final WebView web = find(v, WebView.class);
		waitFor(() -> shown(web).contains("从业十年"));
		// back on the screen, it shows the detail's title again
		TextView title = (TextView) a.findViewById(R.id.txt_title);
		a.showMessage("x", null);
		c.pause().stop().restart();
		assertEquals("店主介绍", title.getText().toString());
		final Object detail = PersonDetailPageView.getDetail(v);
		a.onActivityResult(60234, 60235, null);
		waitFor(() -> PersonDetailPageView.getDetail(v) != detail && !PersonDetailPageView.isLoading(v));
		// a load error offers retry, which loads again
		setServer("http://127.0.0.1:1");
		a.onActivityResult(60234, 60235, null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		setServer(server.base());
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		// The retry counts as done once a new detail is held, loading is off and the progress
		// dialog is hidden.
		waitFor(() -> PersonDetailPageView.getDetail(v) != detail && !PersonDetailPageView.isLoading(v)
				&& !PersonDetailPageView.getProgressDialog(v).isShowing());
	}

	@Test
	public void c4ListsPageByScrollingAndOpenRows() throws Exception {
		BaseActivity a = open(BaseActivity.class, item("{actionType:123,sourceId:'goods'}"));
		final ListView list = MListView.getListView(find(a.getWindow().getDecorView(), MListView.class));
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
		// The simulated scroll has first visible 15, 5 visible and 20 total, which puts the last
		// row on screen and asks for the next page of 20.
		shadowOf(list).getOnScrollListener().onScroll(list, 15, 5, 20);
		waitFor(() -> list.getAdapter().getCount() == 40);
		shadowOf(list).getOnScrollListener().onScroll(list, 35, 5, 40);
		// The third page holds only 5 rows, 45 in all, and the view marks it as the last page.
		waitFor(() -> list.getAdapter().getCount() == 45 && MListView.getListView(find(list.getRootView(), MListView.class)).lastPage);
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("a2", ((ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
		// the full feed list, 10 a page
		BaseActivity f = open(BaseActivity.class, item("{actionType:124,zid:1,actionId:5}"));
		final ListView feeds = CListFullView.getListView(find(f.getWindow().getDecorView(), CListFullView.class));
		waitFor(() -> feeds.getAdapter() != null && feeds.getAdapter().getCount() == 10);
		// The feed list pages by 10, so rows 5 to 9 visible out of 10 reach the end.
		shadowOf(feeds).getOnScrollListener().onScroll(feeds, 5, 5, 10);
		waitFor(() -> feeds.getAdapter().getCount() == 20);
		feeds.performItemClick(null, 0, 0);
		assertEquals("店铺动态 1", ((ActionItem) shadowOf(f).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
		// the grid, 20 a page
		BaseActivity g = open(BaseActivity.class, item("{actionType:125,zid:1,actionId:5}"));
		final AdapterView grid = find(g.getWindow().getDecorView(), android.widget.GridView.class);
		waitFor(() -> grid.getAdapter().getCount() == 20);
		shadowOf((android.widget.AbsListView) grid).getOnScrollListener().onScroll((android.widget.AbsListView) grid, 10, 10, 20);
		waitFor(() -> grid.getAdapter().getCount() == 25);
		// Position 24 is the 25th row, titled with 25, which shows that positions are not off by
		// one.
		grid.performItemClick(null, 24, 24);
		assertEquals("店铺动态 25", ((ActionItem) shadowOf(g).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void c4EndReachedWhileLoadingStillLoadsLater() throws Exception {
		BaseActivity f = open(BaseActivity.class, item("{actionType:124,zid:1,actionId:5}"));
		CListFullView v = find(f.getWindow().getDecorView(), CListFullView.class);
		final ListView feeds = CListFullView.getListView(v);
		waitFor(() -> feeds.getAdapter() != null && feeds.getAdapter().getCount() == 10);
		// While loading is set, reaching the end must not ask for page 2, so the page stays at 1.
		CListFullView.setLoading(v, true);
		shadowOf(feeds).getOnScrollListener().onScroll(feeds, 5, 5, 10);
		assertEquals(1, CListFullView.getPage(v));
		CListFullView.setLoading(v, false);
		// The same scroll after loading ends is what triggers the next page; the earlier ignored
		// one is not queued.
		shadowOf(feeds).getOnScrollListener().onScroll(feeds, 5, 5, 10);
		waitFor(() -> feeds.getAdapter().getCount() == 20);
	}

	@Test
	public void c4FeedListFailureShowsTheMessageRow() throws Exception {
		// With these ids the backend answers with a failure, shown as a single message row while
		// loading ends.
		BaseActivity f = open(BaseActivity.class, item("{actionType:124,zid:9,actionId:9}"));
		final ListView feeds = CListFullView.getListView(find(f.getWindow().getDecorView(), CListFullView.class));
		waitFor(() -> feeds.getAdapter() != null);
		assertEquals("没有动态", ((TextView) feeds.getAdapter().getView(0, null, feeds)).getText().toString());
		assertFalse(CListFullView.isLoading(find(f.getWindow().getDecorView(), CListFullView.class)));
	}

	@Test
	public void c5MapListsLocateAndReportTheRefusedKey() throws Exception {
		BaseActivity m = open(BaseActivity.class, item("{actionType:126,sourceId:'c1'}"));
		CListMapView map = find(m.getWindow().getDecorView(), CListMapView.class);
		// The map key is refused here, so the view's first child shows the key error text.
		assertEquals(m.getString(R.string.map_key_error), ((TextView) map.getChildAt(0)).getText().toString());
		Robolectric.buildActivity(BaseActivity.class).get();
		m.onPause();
		// The host's pause and resume are passed on to the map view.
		assertTrue(CListMapView.getMapView().isPaused());
		m.onResume();
		assertFalse(CListMapView.getMapView().isPaused());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.5);
		// GPS is enabled with a last known fix, so the locate button can move the camera there.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		BaseActivity g = open(BaseActivity.class, item("{actionType:127,sourceId:'c1'}"));
		CListGMapView gmap = find(g.getWindow().getDecorView(), CListGMapView.class);
		// The locate button's work is posted, so the looper is run after each press.
		CListGMapView.getLocateButton(gmap).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(31.2, CListGMapView.getMap(gmap).getCameraTarget().latitude, 1e-9);
		// The first press centers the camera at zoom 14 and turns my-location on; the second press
		// turns it off.
		assertEquals(14f, CListGMapView.getMap(gmap).getCameraZoom(), 0);
		assertTrue(CListGMapView.getMap(gmap).isMyLocationEnabled());
		CListGMapView.getLocateButton(gmap).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(CListGMapView.getMap(gmap).isMyLocationEnabled());
		// with location off, the system's location settings open
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		CListGMapView.getLocateButton(gmap).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(g).getNextStartedActivity().getAction());
	}

	@Test
	public void c6HtmlModeBackExitBookmarkUploadAndAlert() throws Exception {
		String url = server.base() + "/page/home.html";
		// The url is absolute, so it is loaded exactly as given.
		HtmlModeActivity h = open(HtmlModeActivity.class, item("{actionType:128,url:'" + url + "'}"));
		assertEquals(url, shadowOf(h.webView).getLastLoadedUrl());
		View menuButton = HtmlModeActivity.getMenuButton(h);
		// The menu button goes back in the web history while it can, and asks to exit otherwise.
		shadowOf(h.webView).setCanGoBack(true);
		tap(menuButton, 10);
		assertEquals(1, shadowOf(h.webView).getGoBackInvocations());
		shadowOf(h.webView).setCanGoBack(false);
		tap(menuButton, 10);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(h.getString(R.string.exit_confirm), shadowOf(exit).getMessage().toString());
		// Cancelling the exit must leave the touch state cleared.
		click(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(HtmlModeActivity.isTouching(h));
		// a finger's drag of the bookmark, through the window, moves it; a tap calls up the tool bar
		View bookmark = HtmlModeActivity.getBookmarkButton(h);
		int[] at = new int[2];
		bookmark.getLocationInWindow(at);
		// Touches go through the activity at window coordinates 5 px inside the bookmark's corner.
		int top = bookmark.getTop(), x = at[0] + 5, y = at[1] + 5;
		h.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		h.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + 70, 0));
		h.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + 70, 0));
		// A 70 px drag moves the bookmark by exactly 70 and must not open the tool bar.
		assertEquals(top + 70, bookmark.getTop());
		assertEquals(View.GONE, HtmlModeActivity.getToolbarView(h).getVisibility());
		h.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y + 70, 0));
		h.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + 70, 0));
		assertEquals(View.VISIBLE, HtmlModeActivity.getToolbarView(h).getVisibility());
		// With no web history to go back to, the tool bar hides its back button.
		assertEquals(View.GONE, HtmlModeActivity.getBackButton(h).getVisibility());
		// file upload: the chooser's pick goes to the page
		MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(h.webView).getWebChromeClient();
		final Object[] got = new Object[1];
		chrome.openFileChooser(new ValueCallback() {
			public void onReceiveValue(Object value) {
				got[0] = value;
			}
		}, "image/*", "");
		// openFileChooser starts a chooser for a result; delivering a pick hands its Uri to the
		// callback and clears the held callback.
		Intent chooser = shadowOf(h).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(h).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pick/1")));
		assertEquals(Uri.parse("content://pick/1"), got[0]);
		assertNull(HtmlModeActivity.getUploadCallback(h));
		// a page's alert shows natively and does not hold the page
		JsResult result = Shadow.newInstanceOf(JsResult.class);
		assertTrue(chrome.onJsAlert(h.webView, url, "你好", result));
		assertEquals("你好", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The result is cancelled right away, so the page's script goes on without waiting for the
		// dialog.
		assertTrue(((ShadowJsResult) Shadow.extract(result)).wasCancelled());
	}

	@Test
	public void c7ViewerPlayerShakeAndMapCard() throws Exception {
		// the picture dialog opens the full viewer, which shows the set
		Intent dialogIntent = new Intent(RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class).putExtra("SourceID", "s1");
		ImageViewDialogActivity d = Robolectric.buildActivity(ImageViewDialogActivity.class, dialogIntent).setup().get();
		// The dialog counts as loaded once its image has a drawable.
		waitFor(() -> d.imageView.getDrawable() != null);
		// find returns the first Button in the tree; clicking it opens the full viewer and
		// finishes the dialog.
		find(d.getWindow().getDecorView(), Button.class).performClick();
		assertTrue(d.isFinishing());
		Intent viewerIntent = shadowOf(d).getNextStartedActivity();
		assertEquals("s1", viewerIntent.getStringExtra("SourceID"));
		ImageViewerActivity v = Robolectric.buildActivity(ImageViewerActivity.class, viewerIntent).setup().get();
		waitFor(() -> shown(v.webView).contains("icon_128x128.png"));
		AdapterView menu = find(v.getWindow().getDecorView(), android.widget.GridView.class);
		// Item 0 of the viewer's menu grid starts main.
		menu.getAdapter().getView(0, null, menu).performClick();
		assertEquals(main.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
		// the player plays, seeks and pauses
		String media = server.base() + "/files/sample.mp3";
		// Reading one byte confirms the backend serves the file; the media info then gives it 60 s
		// with no preparation delay.
		assertTrue(new java.net.URL(media).openStream().read() >= 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayerActivity p = open(MediaPlayerActivity.class, item("{actionType:130,url:'/files/sample.mp3',title:'广播'}"));
		ShadowLooper.idleMainLooper();
		// The player starts playing on open, with no button press.
		assertTrue(MediaPlayerActivity.getMediaPlayer(p).isPlaying());
		assertEquals("广播", MediaPlayerActivity.getTitleView(p).getText().toString());
		MediaPlayerActivity.getProgressBar(p).setProgress(50);
		// The listener is called by hand with fromUser true; 50 out of a 100 range seeks to 30000
		// of 60000 ms.
		shadowOf(MediaPlayerActivity.getProgressBar(p)).getOnSeekBarChangeListener().onProgressChanged(MediaPlayerActivity.getProgressBar(p), 50, true);
		ShadowLooper.idleMainLooper();
		assertEquals(30000, MediaPlayerActivity.getMediaPlayer(p).getCurrentPosition(), 100);
		MediaPlayerActivity.getPlayPauseButton(p).performClick();
		assertFalse(MediaPlayerActivity.getMediaPlayer(p).isPlaying());
		// shake: the controller listens, and a shake opens the item's page
		android.hardware.Sensor accel = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
		shadowOf((android.hardware.SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.SENSOR_SERVICE)).addSensor(accel);
		BaseActivity s = open(BaseActivity.class, item("{actionType:131,zid:1,sourceId:'a2'}"));
		CShakeView shake = find(s.getWindow().getDecorView(), CShakeView.class);
		// The shake controller has started listening by the time the screen is set up.
		assertTrue(CShakeView.getController(shake).isStarted());
		// A value of 25 on the x axis counts as a shake and opens the item's page at once.
		CShakeView.getController(shake).onSensorChanged(org.robolectric.shadows.SensorEventBuilder.newBuilder()
				.setSensor(accel).setValues(new float[] { 25, 0, 0 }).build());
		assertEquals(120, ((ActionItem) shadowOf(s).getNextStartedActivity().getSerializableExtra("ActionItem")).actionType);
		// the map card loads and dials its phone
		MapCardActivity c = open(MapCardActivity.class, item("{actionType:132,sourceId:'c1'}"));
		// The card's title arrives from the backend, so it is polled for.
		waitFor(() -> "本店总店".equals(MapCardActivity.getTitleView(c).getText().toString()));
		assertEquals("实体门店", MapCardActivity.getSubtitleView(c).getText().toString());
		// The call button dials rather than calls, so the dialer opens with the number filled in.
		MapCardActivity.getCallButton(c).performClick();
		Intent dial = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());
	}
}
