/*
 * Drives the coupon, nearby-shop, conversation and chat screens end to end against the backend
 * `server` from AppTest. Each test logs a store user in, opens a screen by routing an ActionItem
 * through ActionRouter from a bare BaseActivity, then clicks views and waits on adapter counts,
 * because every load is asynchronous. The tests share static ServerConfig fields and the store's
 * user data, and they change both. That is why the @Before step resets them. Failures are forced
 * by pointing the app at a closed local port with setServer and restoring the base afterwards.
 */
package cn.ralrotra.client3218557;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import cn.ralrotra.client3218557.component.XListView;
import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.CouponInfo;
import unnamed.HttpClient;
import unnamed.ServerConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, nearby shops, conversations and chat, against the backend. */
public class SocialTest extends AppTest {
	/**
	 * The store's "test" user, fetched again before each test because tests add to and remove from
	 * its data.
	 */
	private Store.User test;

	@Before
	public void login() throws Exception {
		test = server.store.byName("test");
		// Drops any coupon list stored or changed by an earlier test, so the counts the coupon
		// tests expect (22 on the first page, 27 in all) hold.
		test.data.remove("coupons");
		loginAs(test);
		// No location by default; the test that checks distances sets one itself.
		ServerConfig.location = "";
	}

	private static void loginAs(Store.User u) {
		// The token goes into the static config that the app's requests read, so the switch
		// applies to every screen opened after it.
		ServerConfig.loginStr = server.store.login(u);
	}

	/** Opens the action as the app's router does, from a screen of the app. */
	private static Intent route(int type, String param) {
		// A throwaway host activity, needed only because the router starts its target from an
		// activity.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class, new Intent()).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		item.title = "t";
		ActionRouter.route(host, item, null);
		// Returns the intent the router started, which is null if routing started nothing.
		return shadowOf(host).getNextStartedActivity();
	}

	private static BaseActivity open(int type, String param) {
		// Builds the routed screen inside a BaseActivity, which hosts the screens opened this way.
		return Robolectric.buildActivity(BaseActivity.class, route(type, param)).setup().get();
	}

	private static int count(ListView list) {
		// Returns -1 while there is no adapter, so a wait for a count, even a small one, cannot
		// pass before the first load.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	// ---- my coupons

	private MyCouponActivity coupons() throws Exception {
		// Action type 270 routes to the coupon list; the next line checks that.
		Intent intent = route(270, "");
		assertEquals(MyCouponActivity.class.getName(), intent.getComponent().getClassName());
		MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
		final XListView list = MyCouponActivity.getListView(a);
		// The adapter holds a header and a footer around the coupons, so 22 means a first page of
		// 20 coupons. The four coupons-plus-two case in aRecycledOfferRowShowsItsOwnInfo follows
		// the same rule.
		waitFor(() -> count(list) == 22);
		return a;
	}

	private static CouponInfo row(MyCouponActivity a, int i) {
		// The +1 skips the header at position 0, which opens the redeem dialog rather than holding
		// a coupon.
		return (CouponInfo) MyCouponActivity.getListView(a).getAdapter().getItem(i + 1);
	}

	@Test
	public void couponsPageOnScrollAndRowOpensItsAction() throws Exception {
		MyCouponActivity a = coupons();
		final XListView list = MyCouponActivity.getListView(a);
		// There are 25 coupons, so the first page of 20 is not the last.
		assertFalse(list.isLastPage);
		// the offers come first, with their two buttons
		View offer = list.getAdapter().getView(1, null, list);
		assertEquals("会员专享20元券", ((TextView) offer.findViewById(R.id.coupon_title)).getText().toString());
		assertEquals(View.VISIBLE, offer.findViewById(R.id.coupon_detail_link).getVisibility());
		View compact = list.getAdapter().getView(3, null, list);
		assertEquals("有效期：2026.12.01-2027.12.31", ((TextView) compact.findViewById(R.id.coupon_validity)).getText().toString());
		// Selecting near the end triggers the next page: 25 coupons plus header and footer make
		// 27.
		list.setSelection(20);
		waitFor(() -> count(list) == 27);
		assertTrue(list.isLastPage);
		// a coupon with an action opens it
		list.performItemClick(null, 3, 3);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("资讯", ((ActionItem) next.getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void couponsFooterLoadsTheNextPage() throws Exception {
		MyCouponActivity a = coupons();
		final XListView list = MyCouponActivity.getListView(a);
		// The last adapter entry is the footer. Clicking it loads the next page without any
		// scrolling, and its hint is hidden once the last page is in.
		View footer = list.getAdapter().getView(count(list) - 1, null, list);
		footer.performClick();
		waitFor(() -> count(list) == 27);
		assertTrue(list.isLastPage);
		waitFor(() -> footer.findViewById(R.id.xlistview_footer_hint_textview).getVisibility() == View.GONE);
	}

	@Test
	public void aRecycledOfferRowShowsItsOwnInfo() throws Exception {
		// Two stored coupons: the first has no "extra" and the second has an "extra" text. They
		// show whether a reused row resets the link's visibility.
		test.data.put("coupons", new org.json.JSONArray()
				.put(new org.json.JSONObject().put("id", 1).put("mode", 1).put("type", 2).put("title", "礼品").put("total", 1))
				.put(new org.json.JSONObject().put("id", 2).put("mode", 2).put("type", 1).put("title", "券").put("total", 1)
						.put("extra", new org.json.JSONObject().put("text", "会员赠送"))));
		MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, route(270, "")).setup().get();
		final XListView list = MyCouponActivity.getListView(a);
		// Two coupons plus header and footer.
		waitFor(() -> count(list) == 4);
		View gift = list.getAdapter().getView(1, null, list);
		assertEquals(View.GONE, gift.findViewById(R.id.coupon_detail_link).getVisibility());
		// The first row's view, where the link is GONE, is passed as the convert view. The second
		// row must make the link visible again and show its own text.
		View reused = list.getAdapter().getView(2, gift, list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.coupon_detail_link).getVisibility());
		assertEquals("会员赠送", text(reused, R.id.coupon_detail_link));
	}

	@Test
	public void couponsEmptyForAUserWithNoneStillRedeems() throws Exception {
		// "demo" has no coupons, so the empty view replaces the list, and its redeem button must
		// still open the code dialog.
		loginAs(server.store.byName("demo"));
		MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, route(270, "")).setup().get();
		final View empty = a.findViewById(R.id.coupon_empty);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, MyCouponActivity.getListView(a).getVisibility());
		a.findViewById(R.id.coupon_empty_redeem).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.coupon_code));
	}

	@Test
	public void couponsOnlyUsableWithFtMinus2() throws Exception {
		// The route parameter is passed on with the list request; the backend answers with owned
		// coupons only.
		MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, route(270, "&ft=-2")).setup().get();
		final XListView list = MyCouponActivity.getListView(a);
		// 12 + 4 + 5 owned, without the 2 offers and the 2 expired
		waitFor(() -> count(list) == 23);
	}

	private static Dialog redeem(MyCouponActivity a, String code) {
		// The header row is taken with a null parent just to click it, and that click opens the
		// code dialog.
		MyCouponActivity.getListView(a).getAdapter().getView(0, null, null).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.coupon_code)).setText(code);
		d.findViewById(R.id.coupon_submit).performClick();
		// The input dialog closes as soon as the code is submitted, before any answer arrives.
		assertFalse(d.isShowing());
		return d;
	}

	@Test
	public void redeemACodeOnceThenItIsUsed() throws Exception {
		final MyCouponActivity a = coupons();
		final int before = test.data.getJSONArray("coupons").length();
		final Dialog d = redeem(a, "GIFT88");
		// Waits for a different dialog, recognised by its OK button, which is the result of the
		// redemption.
		waitFor(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_ok) != null);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("到店礼品券", ((TextView) result.findViewById(R.id.coupon_result)).getText().toString());
		assertEquals(before + 1, test.data.getJSONArray("coupons").length());
		result.findViewById(R.id.coupon_ok).performClick();
		// Closing the result reloads the list. The new coupon appears at row 2, right after the
		// two offers.
		waitFor(() -> "到店礼品券".equals(row(a, 2).title));
		// The same code in lower case is refused as already used. The progress dialog is closed
		// and no coupon is added.
		redeem(a, "gift88");
		waitFor(() -> "该兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(a).isShowing());
		assertEquals(before + 1, test.data.getJSONArray("coupons").length());
		// a request that fails says so and closes the progress dialog
		setServer("http://127.0.0.1:1");
		redeem(a, "GIFT99");
		waitFor(() -> a.getString(R.string.remote_url_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(a).isShowing());
	}

	@Test
	public void acceptAndRejectOfferedCoupons() throws Exception {
		final MyCouponActivity a = coupons();
		final XListView list = MyCouponActivity.getListView(a);
		final int first = row(a, 0).mode;
		// Button 1 of the first offer accepts it, which turns it into an owned coupon (mode 0)
		// behind the remaining offer.
		list.getAdapter().getView(1, null, list).findViewById(R.id.button1).performClick();
		// the accepted offer is now the first of the user's own coupons
		waitFor(() -> row(a, 0).mode != first && row(a, 1).mode == 0);
		assertEquals(first, row(a, 1).id);
		// Button 2 of the remaining offer rejects it, leaving an owned coupon at the top.
		list.getAdapter().getView(1, null, list).findViewById(R.id.button2).performClick();
		waitFor(() -> row(a, 0).mode == 0);
		assertEquals(first, row(a, 0).id);
		// The rejection removed one of the 25 stored coupons and the acceptance kept its coupon,
		// so 24 remain.
		assertEquals(24, test.data.getJSONArray("coupons").length());
	}

	// ---- nearby shops

	@Test
	public void nearbyShopsPageCategorySearchAndDetail() throws Exception {
		// Distances are measured from this point, so the first shop shows "0m".
		ServerConfig.location = "31.2300,121.4700";
		BaseActivity a = open(280, "");
		final ListView list = (ListView) a.findViewById(R.id.around_list);
		// A page holds 10 shops, and the second page adds the last 2, for 12.
		waitFor(() -> count(list) == 10);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("老街面馆", ((TextView) first.findViewById(R.id.around_shop_name)).getText().toString());
		assertEquals("0m", ((TextView) first.findViewById(R.id.around_shop_distance)).getText().toString());
		assertEquals("折", ((TextView) first.findViewById(R.id.around_shop_badge)).getText().toString());
		// a row of a shop without a discount, reused for one with it, shows the badge again
		View reused = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.around_shop_badge).getVisibility());
		list.setSelection(9);
		waitFor(() -> count(list) == 12);
		// after a cleared search the list pages again from its start
		EditText search = (EditText) a.findViewById(R.id.around_search);
		search.setText("淮海");
		// A search runs only on the IME search action.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> count(list) == 2);
		// Clearing the box reloads by itself, without a search action, and paging restarts from
		// page one.
		search.setText("");
		waitFor(() -> count(list) == 10);
		list.setSelection(9);
		waitFor(() -> count(list) == 12);
		// a category
		a.findViewById(R.id.around_category).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ListView cats = (ListView) d.findViewById(R.id.around_category_list);
		// The category list loads asynchronously; it has four entries.
		waitFor(() -> cats.getAdapter().getCount() == 4);
		// Picking position 1 closes the dialog, puts the category name on the button and reloads
		// only that category's 5 shops.
		cats.performItemClick(null, 1, 1);
		assertFalse(d.isShowing());
		assertEquals("美食", ((TextView) a.findViewById(R.id.around_category)).getText().toString());
		waitFor(() -> count(list) == 5);
		// a keyword in that category
		search.setText("面");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> count(list) == 1);
		// clearing the box lists the category again
		search.setText("");
		waitFor(() -> count(list) == 5);
	}

	@Test
	public void nearbyShopsFailedLoadIsShownAndLoadingGoesOn() throws Exception {
		BaseActivity a = open(280, "");
		final ListView list = (ListView) a.findViewById(R.id.around_list);
		waitFor(() -> count(list) == 10);
		setServer("http://127.0.0.1:1");
		// a failed next page is asked for again by the next scroll
		shadowOf(list).getOnScrollListener().onScroll(list, 5, 5, 10);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		setServer(server.base());
		// The next scroll that reaches the end retries the same page, so page two still arrives
		// once the server is back.
		shadowOf(list).getOnScrollListener().onScroll(list, 6, 4, 10);
		waitFor(() -> count(list) == 12);
		// Kept so that a later, new alert can be told apart from this one.
		final android.app.AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		setServer("http://127.0.0.1:1");
		EditText search = (EditText) a.findViewById(R.id.around_search);
		search.setText("淮海");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A failed search raises its own alert, and the wait checks that it is a new one.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
		assertEquals(a.getString(R.string.remote_url_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// the next load still runs, and so does paging after it
		setServer(server.base());
		search.setText("");
		waitFor(() -> count(list) == 10);
		list.setSelection(9);
		waitFor(() -> count(list) == 12);
	}

	@Test
	public void nearbyShopOpensItsDetailAndDials() throws Exception {
		BaseActivity a = open(280, "");
		final ListView list = (ListView) a.findViewById(R.id.around_list);
		waitFor(() -> count(list) == 10);
		// Position 3 is a shop with no phone and no hours, so the detail falls back to the default
		// texts and hides the badge.
		list.performItemClick(null, 3, 3);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
		waitFor(() -> "数码城".equals(((TextView) detail.findViewById(R.id.around_detail_name)).getText().toString()));
		assertEquals("营业时间: 暂无", ((TextView) detail.findViewById(R.id.around_detail_hours)).getText().toString());
		assertEquals(detail.getString(R.string.phone_disable), ((TextView) detail.findViewById(R.id.around_detail_phone)).getText().toString());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.around_detail_badge).getVisibility());
		assertEquals(server.base() + "/page/shop.html",
				shadowOf((android.webkit.WebView) detail.findViewById(R.id.around_detail_web)).getLastLoadedUrl());
		// a shop with a phone dials it
		list.performItemClick(null, 0, 0);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		BaseActivity shop = Robolectric.buildActivity(BaseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		waitFor(() -> "021-55501001".equals(((TextView) shop.findViewById(R.id.around_detail_phone)).getText().toString()));
		shop.findViewById(R.id.around_detail_phone).performClick();
		Intent dial = shadowOf(shop).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-55501001", dial.getDataString());
	}

	@Test
	public void nearbyShopDetailOfflineShowsTheMessage() throws Exception {
		BaseActivity a = open(280, "");
		final ListView list = (ListView) a.findViewById(R.id.around_list);
		waitFor(() -> count(list) == 10);
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// With no active network, tapping a shop shows an alert and starts no detail screen.
		shadowOf(cm).setActiveNetworkInfo(null);
		list.performItemClick(null, 0, 0);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(a.getString(R.string.no_network), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	// ---- conversations and chat

	private static void send(Store.User from, Store.User to, String msg) throws Exception {
		// Posts the message straight to the backend with the sender's token, logging the sender in
		// first if needed. The screens are bypassed, and the backend's success flag must be true.
		String token = from.token == null ? server.store.login(from) : from.token;
		assertTrue(HttpClient.request(org.robolectric.RuntimeEnvironment.getApplication(), server.base()
				+ "/weshop/user/WsMsgAdd.json?toUID=" + to.id + "&Msg=" + msg + "&LoginStr=" + token, 0, false, true)
				.getObject("StatusInfo").optBoolean("success"));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void conversationsPageOpenTheChatAndReloadAfterIt() throws Exception {
		Store.User me = server.store.register();
		// 21 senders fill one slot each. The last slot is left for the sender added while the chat
		// is open.
		Store.User[] others = new Store.User[22];
		for (int i = 0; i < 21; i++)
			send(others[i] = server.store.register(), me, "hello" + i);
		loginAs(me);
		BaseActivity a = open(271, "");
		final ListView list = (ListView) a.findViewById(R.id.message_last_list);
		// A page holds 20 conversations, newest first, so the top row is the last sender's.
		waitFor(() -> count(list) == 20);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(others[20].userName, text(row, R.id.imlast_adapter_title));
		assertEquals("hello20", text(row, R.id.imlast_adapter_content));
		assertTrue(text(row, R.id.imlast_adapter_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals("1", text(row, R.id.imlast_unread_count));
		list.setSelection(19);
		// Selecting the last row loads the 21st conversation.
		waitFor(() -> count(list) == 21);
		// a row opens the chat with its partner, for a result
		row.performClick();
		Intent chatIntent = shadowOf(a).getNextStartedActivity();
		assertEquals("&toUID=" + others[20].id, ((ActionItem) chatIntent.getSerializableExtra("ActionItem")).actionParam);
		BaseActivity chat = Robolectric.buildActivity(BaseActivity.class, chatIntent).setup().get();
		final ListView history = (ListView) chat.findViewById(R.id.message_history_list);
		waitFor(() -> count(history) == 1);
		send(others[21] = server.store.register(), me, "new");
		chat.finish();
		// Finishing the chat sets this result code, and the next step passes it back to the list
		// with the list's request code.
		assertEquals(60235, shadowOf(chat).getResultCode());
		// coming back reloads the list: the newest conversation first, the one read has no unread
		a.onActivityResult(60234, shadowOf(chat).getResultCode(), null);
		// The reload starts from page one again (20 rows), with the newest message at the top.
		waitFor(() -> count(list) == 20 && "new".equals(text(list.getAdapter().getView(0, null, list), R.id.imlast_adapter_content)));
		// Row 1 is the conversation just read, so its unread count is hidden.
		assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.imlast_unread_count).getVisibility());
	}

	@Test
	public void chatHistoryOlderPagesSendAndSendersCard() throws Exception {
		Store.User demo = server.store.byName("demo");
		// Set on the store user so that the sender card shows a known registration date.
		demo.regTime = "2025-03-04";
		BaseActivity a = open(240, "&toUID=" + demo.id);
		final ListView list = (ListView) a.findViewById(R.id.message_history_list);
		// older messages come on the pull to the top (or a tap on the top row)
		waitFor(() -> count(list) >= 11);
		// If only 11 entries came in, tapping the top row asks for the older messages; either way
		// the history ends with 12.
		if (count(list) == 11)
			list.getAdapter().getView(0, null, list).performClick();
		waitFor(() -> count(list) == 12);
		final ListAdapter adapter = list.getAdapter();
		assertEquals("你好，欢迎光临本店", text(adapter.getView(0, null, list), R.id.imkeep_adapter_self_content));
		// the newer message of a pair within 20 minutes shows no time
		assertEquals("2026-12-01 09:00:00", text(adapter.getView(0, null, list), R.id.imkeep_adapter_self_title));
		assertEquals(View.GONE, adapter.getView(2, null, list).findViewById(R.id.imkeep_adapter_self_title).getVisibility());
		assertEquals("2026-12-01 10:00:00", text(adapter.getView(3, null, list), R.id.imkeep_adapter_self_title));
		assertEquals("2026-12-03 09:00:00", text(adapter.getView(9, null, list), R.id.imkeep_adapter_self_title));
		assertEquals(View.GONE, adapter.getView(11, null, list).findViewById(R.id.imkeep_adapter_self_title).getVisibility());
		// send: it shows here and the partner has it
		cn.ralrotra.client3218557.component.MySendMessage input =
				(cn.ralrotra.client3218557.component.MySendMessage) a.findViewById(R.id.message_input);
		input.setMessage("在吗");
		// The second child of the input view is clicked as its send control, which clears the
		// input once the message is added.
		input.getChildAt(1).performClick();
		waitFor(() -> count(list) == 13);
		assertEquals("在吗", text(adapter.getView(12, null, list), R.id.imkeep_adapter_self_content));
		assertEquals("", input.getMessage());
		// The backend stored the message on the partner's side as well.
		org.json.JSONArray theirs = demo.data.getJSONArray("messages");
		assertEquals("在吗", theirs.getJSONObject(theirs.length() - 1).getString("content"));
		// the sender's card
		adapter.getView(0, null, list).findViewById(R.id.imkeep_adapter_self_photo).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.message_panel).getVisibility());
		assertEquals("演示用户", ((TextView) a.findViewById(R.id.message_panel_name)).getText().toString());
		assertEquals("注册于 2025-03-04", ((TextView) a.findViewById(R.id.message_panel_time)).getText().toString());
		a.findViewById(R.id.message_panel_close).performClick();
		// The panel does not hide at once on close; it is gone only after the main looper runs 600
		// ms.
		assertEquals(View.VISIBLE, a.findViewById(R.id.message_panel).getVisibility());
		org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, a.findViewById(R.id.message_panel).getVisibility());
	}

	private static WeShopMessageHistroyListView chat(BaseActivity a) {
		// Finds the chat view by its class anywhere in the window, since it has no id to look it
		// up by.
		return find(a.getWindow().getDecorView(), WeShopMessageHistroyListView.class);
	}

	@Test
	public void aRefusedChatHistoryIsShownAndNoLoadIsLeftRunning() throws Exception {
		// User 99999 is unknown, so the backend's refusal message is shown in an alert and the
		// loading flag must be cleared.
		BaseActivity a = open(240, "&toUID=99999");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("没有该用户", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(WeShopMessageHistroyListView.isLoading(chat(a)));
	}

	@Test
	public void chatFooterIsDrawnWhileOlderMessagesLoad() throws Exception {
		Store.User me = server.store.register(), other = server.store.register();
		for (int i = 0; i < 25; i++)
			send(other, me, "m" + i);
		loginAs(me);
		BaseActivity a = open(240, "&toUID=" + other.id);
		final ListView list = (ListView) a.findViewById(R.id.message_history_list);
		final WeShopMessageHistroyListView view = chat(a);
		// Waits for the first load to finish with the top entry having id 0, which is the entry
		// that a tap turns into a request for older messages.
		waitFor(() -> count(list) >= 11 && ((unnamed.MessageHistoryItem) list.getAdapter().getItem(0)).id == 0
				&& !WeShopMessageHistroyListView.isLoading(view));
		final int before = count(list);
		list.getAdapter().getView(0, null, list).performClick();
		// The load runs asynchronously, so right after the tap the view is still loading and its
		// top row shows the loading bar.
		assertTrue(WeShopMessageHistroyListView.isLoading(view));
		assertNotNull(list.getAdapter().getView(0, null, list).findViewById(R.id.loadingBar));
		waitFor(() -> count(list) > before);
	}

	@Test
	public void theMenuGroupOpensShopsWithConversationsAndCouponsAsTabs() throws Exception {
		// Group 3 of the app info is routed with an InnerItem, so its screens open as tabs of one
		// BaseActivity.
		unnamed.ActionGroup group = new unnamed.ActionGroup(server.json("appinfo.json").getJSONArray("actionGroups").getJSONObject(3));
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class, new Intent()).setup().get();
		ActionRouter.route(host, (ActionItem) group.items.get(1), new unnamed.InnerItem(true, group, null));
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		final ListView shops = (ListView) a.findViewById(R.id.around_list);
		waitFor(() -> count(shops) == 10);
		// Tab 2 is the conversation list, created on demand; the "test" user has one conversation.
		a.openItem(2, false);
		waitFor(() -> a.findViewById(R.id.message_last_list) != null && count((ListView) a.findViewById(R.id.message_last_list)) == 1);
		// Tab 3 does not embed the coupons; it starts MyCouponActivity as a separate activity.
		a.openItem(3, false);
		assertEquals(MyCouponActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
