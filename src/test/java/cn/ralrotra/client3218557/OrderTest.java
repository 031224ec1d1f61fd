/*
 * Drives the order screens end to end under Robolectric against the backend that AppTest's server
 * holds. Each test first calls login, which registers a store user and makes its token the app's
 * session. Helpers then seed that user's JSON data (cart, receivers, orders) directly in the store
 * and open screens through ActionRouter or by building activities from an intent. Results are read
 * back both from the views and from the user's data, which the backend changes in place. Intents a
 * screen starts are taken off one at a time by next, so the calls must follow the order in which
 * the screen starts them.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.OrderApi;
import backend.Store;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;
import unnamed.ActionItem;
import unnamed.ItemGroup;
import unnamed.ActionRouter;
import unnamed.ServerConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The order area's jobs against the backend: cart, payment, orders, logistics, finish, addresses. */
public class OrderTest extends AppTest {
	/**
	 * The current test's user, set by login; receiver and order write into its data, so login must
	 * run before either.
	 */
	private Store.User user;

	/**
	 * Registers a new store user and stores its token in two places: the "login" preferences under
	 * "loginstr", and ServerConfig.loginStr. Requests and any screen that reads the preferences
	 * then share one session.
	 */
	private Store.User login() throws Exception {
		user = server.store.register();
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", user.token).commit();
		ServerConfig.loginStr = user.token;
		return user;
	}

	/**
	 * Builds a bare ActionItem that carries only an action type and its parameter string.
	 */
	private static ActionItem item(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return item;
	}

	/**
	 * Polls until the activity has started another one and returns that intent.
	 * getNextStartedActivity removes the intent from the queue, so each started intent can be
	 * fetched only once.
	 */
	private static Intent next(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Opens an action the way a menu does and returns the screen it starts. */
	private static BaseActivity open(ActionItem item) throws Exception {
		// The blank host exists only to receive the route; the first intent it starts is built
		// into the BaseActivity that is returned.
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionRouter.route(host, item, null);
		return Robolectric.buildActivity(BaseActivity.class, next(host)).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Gives the message of the newest alert dialog, or an empty string when no alert dialog has
	 * been shown.
	 */
	private static String message() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? ""
				: String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/**
	 * Appends a receiver to the user's data, creating the receivers array on first use, and
	 * returns the stored object itself. Later changes the server makes to it, such as isDefault,
	 * can therefore be read from the returned object.
	 */
	private JSONObject receiver(int id, int cityId, boolean isDefault) throws Exception {
		JSONObject rc = new JSONObject().put("id", id).put("provinceId", 31).put("cityId", cityId).put("districtId", 310101)
				.put("receiverName", "张三").put("mobileNumber", "13800000000").put("postCode", "200000").put("address", "人民路1号")
				.put("fullAddress", "上海 上海市 黄浦区 人民路1号").put("isDefault", isDefault);
		if (!user.data.has("receivers"))
			user.data.put("receivers", new JSONArray());
		user.data.getJSONArray("receivers").put(rc);
		return rc;
	}

	/** An order of shop 1 for goods 101, in the given state. */
	private JSONObject order(int state) throws Exception {
		// newOrder builds the order for shop 1 and one goods 101; its state is then overwritten
		// with the given one. As a side effect, every call also appends a default receiver with id
		// 1 in city 3101.
		JSONObject o = OrderApi.of(server).newOrder(user, 1, new JSONArray("[{itemId:101,num:1}]"), 0, 8, "",
				receiver(1, 3101, true)).put("state", state);
		if (!user.data.has("orders"))
			user.data.put("orders", new JSONArray());
		user.data.getJSONArray("orders").put(o);
		return o;
	}

	@Test
	public void cartShowsShopsEditsSumsAndSubmits() throws Exception {
		login();
		// Goods 101 twice and goods 201 once. The row amount asserted below, 118.00, is 2 × 59.00,
		// so goods 101 costs 59.00 and goods 201 makes up the remaining 45.50 of the 163.50 goods
		// total.
		user.data.put("cart", new JSONArray("[{itemId:101,num:2},{itemId:201,num:1}]"));
		// the cart: each line at price x count under its shop
		final ListView lines = find(open(item(248, "")).findViewById(R.id.content), ListView.class);
		waitFor(() -> lines.getAdapter() != null);
		// In the first list, row 0 is shop 1's header with the shop name in child 0, and row 1's
		// child 3 holds the line amount.
		assertEquals("衣品小店", ((TextView) ((ViewGroup) lines.getAdapter().getView(0, null, lines)).getChildAt(0)).getText().toString());
		assertEquals("¥118.00", ((TextView) ((ViewGroup) lines.getAdapter().getView(1, null, lines)).getChildAt(3)).getText().toString());
		BaseActivity a = open(item(241, ""));
		final WeShopOrderCartView cart = find(a.findViewById(R.id.content), WeShopOrderCartView.class);
		final TextView total = WeShopOrderCartView.getPriceView(cart);
		// goods 163.50, less the 10.00 promotion of shop 1
		waitFor(() -> total.getText().toString().equals("¥153.50"));
		ListView list = find(cart, ListView.class);
		// Four rows in this list: goods 101 at 0, shop 1's summary at 1, the cups (goods 201) at
		// 2, and a fourth row after them.
		assertEquals(4, list.getAdapter().getCount());
		View summary = list.getAdapter().getView(1, null, list);
		assertEquals("衣品小店", ((TextView) summary.findViewById(R.id.ti_cart_productspecs)).getText().toString());
		EditText count = (EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.et_goodcount);
		assertEquals("2", count.getText().toString());
		// the server's sums show: below 100.00 shop 1's promotion goes
		count.setText("1");
		waitFor(() -> total.getText().toString().equals("¥104.50"));
		count.setText("3");
		waitFor(() -> total.getText().toString().equals("¥212.50"));
		// 80 cups are more than their stock: refused, the count stays 1
		((EditText) list.getAdapter().getView(2, null, list).findViewById(R.id.et_goodcount)).setText("80");
		// The refusal shows as an alert message, the row shows its earlier count again and the
		// total keeps 212.50.
		waitFor(() -> message().equals("数量不正确"));
		assertEquals("1", text(list.getAdapter().getView(2, null, list), R.id.et_goodcount));
		assertEquals("¥212.50", total.getText().toString());
		// the first goods' row recycled for the cups: its count edits the cups alone
		View recycled = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
		((EditText) recycled.findViewById(R.id.et_goodcount)).setText("2");
		// Two cups add one more 45.50: 212.50 + 45.50 = 258.00. Goods 101 keeps its count of 3, so
		// the recycled row's edit followed its new position.
		waitFor(() -> total.getText().toString().equals("¥258.00"));
		assertEquals("3", text(list.getAdapter().getView(0, null, list), R.id.et_goodcount));
		// shop 1's coupon of 5.00
		list.getAdapter().getView(1, null, list).findViewById(R.id.rl_promdetails).performClick();
		ListView coupons = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// Picking the coupon at dialog position 2 takes off 5.00 at once: 258.00 − 5.00 = 253.00.
		// The total is asserted without waiting.
		coupons.performItemClick(coupons.getAdapter().getView(2, null, coupons), 2, 2);
		assertEquals("¥253.00", total.getText().toString());
		// Child 4 of the cart view is the submit button; without a receiver, submitting only shows
		// the address message.
		View submit = cart.getChildAt(4);
		submit.performClick();
		assertEquals("请填写收货地址！", message());
		// no receiver yet: the receiver area opens the add form; the added receiver gets its freight
		((View) WeShopOrderCartView.getAddReceiverView(cart).getParent()).performClick();
		Intent add = shadowOf(a).getNextStartedActivity();
		assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
		JSONObject rc = receiver(7, 3101, true);
		// The form's result 10003, carrying a ReceiverInfo, fills the receiver area and makes the
		// name view visible. The total becomes 253.00 + 0.00 + 6.00 = 259.00.
		shadowOf(a).receiveResult(add, 10003, new Intent().putExtra("ReceiverInfo", new unnamed.ReceiverInfo(rc)));
		assertEquals(View.VISIBLE, WeShopOrderCartView.getReceiverNameView(cart).getVisibility());
		// shop 1 sends free to that city, shop 2 asks 6.00
		waitFor(() -> total.getText().toString().equals("¥259.00"));
		// to Beijing both ask: 8.00 and 6.00
		shadowOf(a).receiveResult(add, 10003, new Intent().putExtra("ReceiverInfo", new unnamed.ReceiverInfo(receiver(8, 1101, false))));
		// A second result, for a receiver in city 1101, replaces the first one: 253.00 + 8.00 +
		// 6.00 = 267.00.
		waitFor(() -> total.getText().toString().equals("¥267.00"));
		((EditText) ((ViewGroup) cart.getChildAt(2)).getChildAt(0)).setText("请包装好");
		// The remark field is child 0 of cart child 2. With a receiver set, submitting starts the
		// pay screen instead of showing the address message.
		submit.performClick();
		Intent pay = next(a);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		// Five pay types come with the pay intent. TIDs lists the ids of the two new orders in
		// store order, joined by a comma: one order per shop.
		assertEquals(5, ((java.util.ArrayList) pay.getSerializableExtra("PayTypeList")).size());
		JSONArray orders = user.data.getJSONArray("orders");
		assertEquals(2, orders.length());
		assertEquals(pay.getStringExtra("TIDs"), orders.getJSONObject(0).getLong("id") + "," + orders.getJSONObject(1).getLong("id"));
		// Shop 1's order carries discount 15.00 (the 10.00 promotion plus the 5.00 coupon), the
		// remark and the city 1101 freight of 8.00. Shop 2's order carries 6.00, and the cart is
		// left empty.
		assertEquals(15.0, orders.getJSONObject(0).getDouble("discount"), 0.001);
		assertEquals("请包装好", orders.getJSONObject(0).getString("remark"));
		assertEquals(8.0, orders.getJSONObject(0).getDouble("freight"), 0.001);
		assertEquals(6.0, orders.getJSONObject(1).getDouble("freight"), 0.001);
		assertEquals(0, user.data.getJSONArray("cart").length());
	}

	/**
	 * Builds the pay screen straight from an intent holding one order id and the pay types of the
	 * server's order.json. The controller is returned so tests can pause and resume the screen,
	 * which brings up the pay-check question.
	 */
	private org.robolectric.android.controller.ActivityController<WeShopPayActivity> payScreen(JSONObject o) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class)
				.putExtra("TIDs", String.valueOf(o.getLong("id")))
				.putExtra("PayTypeList", ActionItem.list(server.json("order.json").getJSONArray("payTypes")));
		return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup();
	}

	/**
	 * Builds the row view at the given position and clicks it directly, so the row's own click
	 * listener runs without a laid-out list.
	 */
	private static void payType(WeShopPayActivity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.pay_list);
		list.getAdapter().getView(position, null, list).performClick();
	}

	/** Runs a plug-in stand-in that the pay screen started and hands its answer back. */
	private static void runPlugin(WeShopPayActivity a, Class<? extends Activity> plugin) throws Exception {
		// Polls the started-for-result queue until an entry with an explicit component appears;
		// entries without one are taken off and passed over. The plug-in is then built from that
		// intent, and its result code and intent are delivered back to the pay screen.
		final org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
		waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null
				&& started[0].intent.getComponent() != null);
		assertEquals(plugin.getName(), started[0].intent.getComponent().getClassName());
		Activity p = Robolectric.buildActivity(plugin, started[0].intent).setup().get();
		shadowOf(a).receiveResult(started[0].intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	@Test
	public void eachPayTypeHandsItsBodyToAPlugInThatAnswersUnpaid() throws Exception {
		login();
		JSONObject o = order(0);
		final WeShopPayActivity a = payScreen(o).get();
		// Position 0 ends at once with the unfinished message. Position 1 starts the com.unionpay
		// PayActivity plug-in, whose answer makes the screen toast that the order is unpaid.
		assertEquals(5, ((ListView) a.findViewById(R.id.pay_list)).getAdapter().getCount());
		payType(a, 0);
		waitFor(() -> message().equals("支付未完成"));
		payType(a, 1);
		runPlugin(a, com.unionpay.uppay.PayActivity.class);
		assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
		// The toast log is cleared so the later toast assertion can only pass on the second
		// plug-in's answer.
		ShadowToast.reset();
		// the UMS plug-in is downloaded first, from this app's server, with its progress shown
		payType(a, 4);
		assertEquals("需要先下载全民付插件，现在下载吗？", message());
		// Agreeing to the prompt downloads the plug-in, shows the progress dialog at 100 with its
		// done message, and starts an install intent with the Android package MIME type.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent install = next(a);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(100, WeShopPayActivity.getProgressDialog(a).getProgress());
		assertEquals("下载完成", String.valueOf(shadowOf(WeShopPayActivity.getProgressDialog(a)).getMessage()));
		// With the download done, the same row starts the Initialize plug-in without asking again.
		// After its answer the order is still in state 0.
		payType(a, 4);
		runPlugin(a, com.hxcr.umspay.activity.Initialize.class);
		assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
		assertEquals(0, o.getInt("state"));
	}

	@Test
	public void failedPayStepsSaySoAndLeaveNoDialogOpen() throws Exception {
		login();
		// an order paid already: the server refuses its pay body
		JSONObject paid = order(1);
		WeShopPayActivity p = payScreen(paid).get();
		// Position 2 on an already paid order: the refusal is toasted and the progress dialog is
		// closed again.
		payType(p, 2);
		waitFor(() -> "出错了".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopPayActivity.getProgressDialog(p).isShowing());
		// Action 247, with the order id as sourceId, opens a PaylistActivity. Its pay type at row
		// 1 fails to send, and the latest dialog is no longer showing.
		ActionItem pay = item(247, "");
		pay.sourceId = String.valueOf(paid.getLong("id"));
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionRouter.route(host, pay, null);
		PaylistActivity l = Robolectric.buildActivity(PaylistActivity.class, next(host)).setup().get();
		ListView types = find(l.getWindow().getDecorView(), ListView.class);
		types.getAdapter().getView(1, null, types).performClick();
		waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		// the backend out of reach: the pay check says unpaid, the plug-in is not installed
		org.robolectric.android.controller.ActivityController<WeShopPayActivity> c = payScreen(order(0));
		final WeShopPayActivity a = c.get();
		// Position 2 first starts the bank page, whose intent is taken off. Pausing and resuming
		// brings up the pay-check question. It is answered only after the server points at a
		// closed port, so the check cannot reach the backend and reports unpaid.
		payType(a, 2);
		next(a);
		c.pause().resume();
		setServer("http://127.0.0.1:1");
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
		// The plug-in download against the closed port also fails: the progress message shows the
		// failure and no install intent follows.
		payType(a, 4);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "下载失败".equals(String.valueOf(shadowOf(WeShopPayActivity.getProgressDialog(a)).getMessage())));
		assertNull(shadowOf(a).getNextStartedActivity());
		// a download whose stream drops after its first bytes keeps no part as the plug-in: it is offered again
		java.net.ServerSocket drop = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try (java.net.Socket s = drop.accept()) {
				s.getInputStream().read(new byte[4096]);
				s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n4\r\nPK..\r\n".getBytes());
			} catch (java.io.IOException e) {
			}
		}).start();
		setServer("http://127.0.0.1:" + drop.getLocalPort());
		payType(a, 4);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "下载失败".equals(String.valueOf(shadowOf(WeShopPayActivity.getProgressDialog(a)).getMessage())));
		// The socket is closed once the failure is seen, so no later request reaches it.
		drop.close();
		assertNull(shadowOf(a).getNextStartedActivity());
		// The download prompt comes back, so the partial download was not kept as the plug-in.
		payType(a, 4);
		assertEquals("需要先下载全民付插件，现在下载吗？", message());
	}

	@Test
	public void payCheckSaysUnpaidUntilTheOrderIsPaidThenFinishes() throws Exception {
		login();
		JSONObject o = order(0);
		org.robolectric.android.controller.ActivityController<WeShopPayActivity> c = payScreen(o);
		final WeShopPayActivity a = c.get();
		payType(a, 2);
		// Position 2 starts a view intent on the server's pay page with type=3, and that page
		// answers HTTP 200.
		String bank = next(a).getDataString();
		assertTrue(bank.startsWith(server.base() + "/page/pay.html?type=3"));
		assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(bank).openConnection()).getResponseCode());
		// Pausing and resuming the screen, as returning from the browser does, asks whether
		// payment is done. With the order unpaid, confirming toasts that it is unpaid.
		c.pause().resume();
		assertEquals("支付完成了吗？", message());
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
		payType(a, 3);
		assertEquals(Intent.ACTION_VIEW, next(a).getAction());
		// Once the store marks the order paid, the next check finishes the screen with result code
		// 1 and starts the finish page (action 200003) with buyok true.
		OrderApi.of(server).markPaid(user, o.getLong("id"));
		c.pause().resume();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent finish = next(a);
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals(200003, ((ActionItem) finish.getSerializableExtra("ActionItem")).actionType);
		assertTrue(finish.getBooleanExtra("buyok", false));
		// "I have paid" asks, then opens the finish page without a check
		WeShopPayActivity b = payScreen(order(0)).get();
		b.findViewById(R.id.pay_paid).performClick();
		assertEquals("您已完成支付了吗？", message());
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Confirming the claim starts the finish page with buyok false and finishes the screen.
		assertFalse(next(b).getBooleanExtra("buyok", true));
		assertTrue(b.isFinishing());
	}

	@Test
	public void myOrdersComeByTwentyRowActionsConfirmAndDetailReloads() throws Exception {
		login();
		// 25 stored orders in state 1; each one also adds a receiver to the user's data.
		for (int i = 0; i < 25; i++)
			order(1);
		// the oldest order has lost its goods
		user.data.getJSONArray("orders").getJSONObject(0).put("items", new JSONArray());
		BaseActivity a = open(item(242, ""));
		final ListView list = find(a.findViewById(R.id.content), ListView.class);
		// 20 rows and the loading footer, then the second page on scrolling to the end
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		// a refused second page is shown and asked for again by the next scroll
		final backend.Handler orders = server.route("/weshop/order/WsMyOrderList.json");
		server.on("/weshop/order/WsMyOrderList.json", r -> backend.ShopServer.fail("稍后再试"));
		// First 15 plus 6 visible of 21 reaches the end, which asks for page 2; the failing
		// handler makes that show its message. After the real handler is back, another
		// end-reaching scroll (14 + 7 = 21) asks again, and the list grows to 26.
		shadowOf(list).getOnScrollListener().onScroll(list, 15, 6, 21);
		waitFor(() -> "稍后再试".equals(message()));
		server.on("/weshop/order/WsMyOrderList.json", orders);
		shadowOf(list).getOnScrollListener().onScroll(list, 14, 7, 21);
		waitFor(() -> list.getAdapter().getCount() == 26);
		// Orders are listed newest first. Row 0 is the last stored order, row 1 the one before it,
		// and row 24 the oldest, whose goods were emptied above.
		JSONObject newest = user.data.getJSONArray("orders").getJSONObject(24);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("查看物流", text(row, R.id.first_action));
		// its row is an empty one of its own
		assertNotNull(list.getAdapter().getView(24, null, list));
		// Passing row 0 as the view to reuse still yields a different view for row 24, so normal
		// rows are not recycled into the goods-less row.
		assertNotSame(row, list.getAdapter().getView(24, row, list));
		// The second action asks before confirming receipt. Confirming starts the finish page
		// (action 200003) toward member 5001 and moves the newest order to state 2.
		row.findViewById(R.id.second_action).performClick();
		assertEquals("确定要确认收货吗？", message());
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent finish = next(a);
		assertEquals(200003, ((ActionItem) finish.getSerializableExtra("ActionItem")).actionType);
		assertEquals(5001, finish.getLongExtra("toUID", 0));
		assertEquals(2, newest.getInt("state"));
		// the detail of the next order (of goods 2 of the goods pages), reloaded when a dispute comes back
		user.data.getJSONArray("orders").getJSONObject(23).getJSONArray("items").getJSONObject(0).put("itemId", 2);
		list.getAdapter().getView(1, null, list).performClick();
		BaseActivity d = Robolectric.buildActivity(BaseActivity.class, next(a)).setup().get();
		final ViewGroup buttons = (ViewGroup) find(d.findViewById(R.id.content), cn.ralrotra.client3218557.view.WeShopOrderDetailPage.class).getChildAt(1);
		// The detail page's child 1 holds the action buttons, and three appear once the detail has
		// loaded. Its summary row shows the goods amount of 59.00, and its first row opens goods
		// 2's page.
		waitFor(() -> buttons.getChildCount() == 3);
		ListView rows = find(d.findViewById(R.id.content), ListView.class);
		assertEquals("商品金额：¥59.00", text(rows.getAdapter().getView(1, null, rows), R.id.od_summary1));
		rows.getAdapter().getView(0, null, rows).performClick();
		assertEquals(2, ((unnamed.WeShopDetailData) next(d).getSerializableExtra("WeShopDetail")).goods.id);
		// Button 2 opens the dispute screen. The order is set to state 2 in the store before the
		// dispute's result 60235 arrives, so the reload sees the new state.
		buttons.getChildAt(2).performClick();
		Intent argue = next(d);
		assertEquals(WeShopArgueActivity.class.getName(), argue.getComponent().getClassName());
		JSONObject second = user.data.getJSONArray("orders").getJSONObject(23).put("state", 2);
		shadowOf(d).receiveResult(argue, 60235, null);
		// finished, it offers its review: the order's params go to WsOrderFinish with the text
		waitFor(() -> "评价".contentEquals(((TextView) buttons.getChildAt(1)).getText()));
		// Button 1 now opens the review screen. Its submit sends the text, finishes the screen and
		// marks the order reviewed in the store. Handing the review's result back reloads the
		// detail, which then has two buttons.
		buttons.getChildAt(1).performClick();
		Intent review = next(d);
		BaseActivity r = Robolectric.buildActivity(BaseActivity.class, review).setup().get();
		cn.ralrotra.client3218557.view.WeShopEvaluationView v = find(r.findViewById(R.id.content), cn.ralrotra.client3218557.view.WeShopEvaluationView.class);
		cn.ralrotra.client3218557.view.WeShopEvaluationView.getCommentInput(v).setText("很好");
		((ViewGroup) v.getChildAt(0)).getChildAt(1).performClick();
		waitFor(r::isFinishing);
		assertTrue(second.getBoolean("reviewed"));
		shadowOf(d).receiveResult(review, shadowOf(r).getResultCode(), null);
		waitFor(() -> buttons.getChildCount() == 2);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * One logistics step as the store keeps it: a time string and its text.
	 */
	private static JSONObject step(String time, String content) throws Exception {
		return new JSONObject().put("time", time).put("content", content);
	}

	@Test
	public void logisticsShowsStepsWithTodayYesterdayDatesAndTimes() throws Exception {
		login();
		JSONObject o = order(1);
		// Dates come from the device calendar, so the today and yesterday labels hold whenever the
		// test runs.
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
		java.util.Calendar c = java.util.Calendar.getInstance();
		String today = f.format(c.getTime());
		c.add(java.util.Calendar.DATE, -1);
		String yesterday = f.format(c.getTime());
		// two days of last month on the same weekday
		c.add(java.util.Calendar.MONTH, -1);
		c.set(java.util.Calendar.DAY_OF_MONTH, 8);
		String eighth = f.format(c.getTime());
		// first keeps eighth's "yyyy-MM-" prefix with day 01, seven days before it. Both fall
		// before weekAgo, which is derived from today, not from yesterday.
		String first = eighth.substring(0, 8) + "01";
		c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.DATE, -7);
		String weekAgo = f.format(c.getTime());
		// The six steps are stored out of time order; the screen lists them newest first.
		o.put("logistics", new JSONArray().put(step(first + " 10:00:00", "已揽件")).put(step(weekAgo + " 09:00:00", "已出库")).put(step(yesterday + " 08:00:00", "已发货"))
				.put(step(today + " 00:00:00", "派送中")).put(step(eighth + " 10:30:00", "运输中")).put(step(yesterday + " 12:00:00", "已到达")));
		BaseActivity a = open(item(244, "&OID=" + o.getLong("id")));
		final ListView list = find(a.findViewById(R.id.content), ListView.class);
		waitFor(() -> list.getAdapter().getCount() == 6);
		// Expected rows, newest first. Today's row and yesterday's first row carry their day
		// labels, and yesterday's second row hides its label. Older rows show MM-dd (the date from
		// index 5). Times show hours and minutes only.
		String[] hints = {"今天", "昨天", null, weekAgo.substring(5), eighth.substring(5), first.substring(5)};
		String[] times = {"00:00", "12:00", "08:00", "09:00", "10:30", "10:00"};
		for (int i = 0; i < 6; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(times[i], text(row, R.id.time));
			if (hints[i] == null)
				assertEquals(View.GONE, row.findViewById(R.id.hint).getVisibility());
			else
				assertEquals(hints[i], text(row, R.id.hint));
		}
		String elapsed = cn.ralrotra.client3218557.view.WeShopLogisticView.getElapsedView(
				find(a.findViewById(R.id.content), cn.ralrotra.client3218557.view.WeShopLogisticView.class)).getText().toString();
		// The elapsed text is checked only for its form of days and hours, since its values depend
		// on when the test runs.
		assertTrue(elapsed, elapsed.matches("已运送\\d+天\\d+小时"));
	}

	@Test
	public void finishPageLinksHomeAndADisputeIsSent() throws Exception {
		login();
		JSONObject o = order(2);
		// The finish page is built directly with action 200003, buyok true and member 5001. It
		// shows its success text and has set result code 1 right after setup.
		BaseActivity f = Robolectric.buildActivity(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BaseActivity.class).putExtra("ActionItem", item(200003, "")).putExtra("buyok", true).putExtra("toUID", 5001L)).setup().get();
		assertEquals("购买成功", text(f, R.id.finish_text));
		assertEquals(1, shadowOf(f).getResultCode());
		f.findViewById(R.id.finish_home).performClick();
		Intent home = next(f);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Home starts the main screen with the clear-top and single-top flags, so an existing main
		// screen is brought back rather than a new one stacked.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
		// the seller's chat opens once its history answers; the filter opens the goods' list
		f.findViewById(R.id.finish_chat).performClick();
		// The chat action is type 240 with the member in its parameter; the filter opens the goods
		// group list.
		ActionItem chat = (ActionItem) next(f).getSerializableExtra("ActionItem");
		assertEquals(240, chat.actionType);
		assertEquals("&toUID=5001", chat.actionParam);
		f.findViewById(R.id.finish_filter).performClick();
		assertEquals("商品分类", ((ItemGroup) next(f).getSerializableExtra("ApiFormShowList")).title);
		// Action 245 with the order id opens the dispute screen; an empty submit is refused with a
		// toast.
		ActionRouter.route(f, item(245, "&OID=" + o.getLong("id")), null);
		final WeShopArgueActivity w = Robolectric.buildActivity(WeShopArgueActivity.class, next(f)).setup().get();
		w.findViewById(R.id.argue_submit).performClick();
		waitFor(() -> "请填写申诉内容".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) w.findViewById(R.id.argue_text)).setText("货物破损");
		// the backend out of reach: the screen says so and can send again
		setServer("http://127.0.0.1:1");
		// With the server at a closed port the send fails, the toast says so and the progress
		// dialog is closed. With the address restored, the same submit finishes with 60235 and
		// stores the text on the order.
		w.findViewById(R.id.argue_submit).performClick();
		waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopArgueActivity.getProgressDialog(w).isShowing());
		setServer(server.base());
		w.findViewById(R.id.argue_submit).performClick();
		waitFor(() -> w.isFinishing());
		assertEquals(60235, shadowOf(w).getResultCode());
		assertEquals("货物破损", o.getString("argue"));
	}

	/** Picks places in the city picker that the address form opens. */
	private static void pickPlace(BaseActivity add, int... positions) throws Exception {
		((View) add.findViewById(R.id.address_province).getParent()).performClick();
		Intent pick = next(add);
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, pick).setup().get();
		ListView places = find(picker.findViewById(R.id.content), ListView.class);
		// Each position is clicked in turn in the picker's list, one per level. The picker's
		// result code and intent are then handed back to the form.
		for (int p : positions)
			places.performItemClick(null, p, p);
		shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void receiverAddressAddPickCityModifyDefaultAndDelete() throws Exception {
		login();
		// The add form opens as the first address (IsFirst true, IsModify false). Saving with no
		// place picked is refused with a toast.
		final BaseActivity add = Robolectric.buildActivity(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BaseActivity.class).putExtra("ActionItem", item(211, "")).putExtra("IsModify", false).putExtra("IsFirst", true)).setup().get();
		add.findViewById(R.id.address_save).performClick();
		assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
		// Positions 0, 0, 1 end at a district. Positions 2, 0 end at a city, which clears the
		// district shown before.
		pickPlace(add, 0, 0, 1);
		assertEquals("西城区", text(add, R.id.address_district));
		// a city of two levels keeps no district of the earlier pick
		pickPlace(add, 2, 0);
		assertEquals("东莞市", text(add, R.id.address_city));
		assertEquals("", text(add, R.id.address_district));
		// The toast log is cleared so the repeated refusal is proven to be a new toast, not the
		// earlier one.
		ShadowToast.reset();
		add.findViewById(R.id.address_save).performClick();
		assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
		pickPlace(add, 0, 0, 1);
		((EditText) add.findViewById(R.id.address_street)).setText("长安街1号");
		((EditText) add.findViewById(R.id.address_name)).setText("李四");
		((EditText) add.findViewById(R.id.address_post_code)).setText("100000");
		// A missing mobile number alone is refused. Once it is filled, saving finishes with 10003
		// and a ReceiverInfo whose id matches the stored receiver.
		add.findViewById(R.id.address_save).performClick();
		assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.address_mobile)).setText("13900000000");
		add.findViewById(R.id.address_save).performClick();
		waitFor(() -> add.isFinishing());
		assertEquals(10003, shadowOf(add).getResultCode());
		unnamed.ReceiverInfo added = (unnamed.ReceiverInfo) shadowOf(add).getResultIntent().getSerializableExtra("ReceiverInfo");
		JSONObject saved = user.data.getJSONArray("receivers").getJSONObject(0);
		assertEquals(added.id, saved.getInt("id"));
		// The stored full address joins the picked place names and the street with spaces. As the
		// first address, it is the default.
		assertEquals("北京 北京市 西城区 长安街1号", saved.getString("fullAddress"));
		assertTrue(saved.getBoolean("isDefault"));
		// a second address becomes the default when modified so
		JSONObject other = receiver(99, 3101, false);
		final BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				BaseActivity.class).putExtra("ActionItem", item(210, "")).putExtra("ReceiverInfo", new unnamed.ReceiverInfo(other))).setup().get();
		// Modify opens the edit form filled from the receiver, which shows its district. The
		// edit's result is then handed back to the detail screen.
		detail.findViewById(R.id.address_modify).performClick();
		Intent modify = next(detail);
		final BaseActivity edit = Robolectric.buildActivity(BaseActivity.class, modify).setup().get();
		assertEquals("黄浦区", text(edit, R.id.address_district));
		((EditText) edit.findViewById(R.id.address_street)).setText("人民路2号");
		((android.widget.CheckBox) edit.findViewById(R.id.address_default)).setChecked(true);
		edit.findViewById(R.id.address_save).performClick();
		waitFor(() -> edit.isFinishing());
		shadowOf(detail).receiveResult(modify, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertTrue(text(detail, R.id.address_text).endsWith("人民路2号"));
		// Making the second address the default unsets the first. Deleting the second leaves one
		// receiver, and the remaining one is the default again.
		assertTrue(other.getBoolean("isDefault"));
		assertFalse(saved.getBoolean("isDefault"));
		detail.findViewById(R.id.address_delete).performClick();
		waitFor(() -> detail.isFinishing());
		assertEquals(1, user.data.getJSONArray("receivers").length());
		assertTrue(saved.getBoolean("isDefault"));
	}

	/**
	 * Opens the count dialog from the count row, types the count into the EditText found in the
	 * dialog, and confirms.
	 */
	private static void pickCount(BaseActivity a, String count) {
		a.findViewById(R.id.submit_range).performClick();
		android.app.Dialog range = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		find(range.getWindow().getDecorView(), EditText.class).setText(count);
		range.findViewById(R.id.range_ok).performClick();
	}

	@Test
	public void buyNowPicksCountAndCouponRepricesAndGoesToCheckout() throws Exception {
		login();
		// a spec at its price and stock: black M, 69.00, 3 in stock
		BaseActivity spec = open(item(230, "&ItemID=1&SkuID=104&BuyCount=5"));
		// 207.00 is 3 × 69.00: the asked count of 5 shows as the 3 in stock.
		waitFor(() -> spec.findViewById(R.id.submit_total) != null && text(spec, R.id.submit_total).equals("¥207.00"));
		// Goods 101 without a spec (SkuID -1) at count 1 totals 59.00.
		BaseActivity a = open(item(230, "&ItemID=101&SkuID=-1&BuyCount=1"));
		waitFor(() -> a.findViewById(R.id.submit_total) != null && text(a, R.id.submit_total).equals("¥59.00"));
		pickCount(a, "3");
		assertEquals("购买数量：3", text(a, R.id.submit_range));
		// 177.00 reaches the shop's promotion of 10.00 and its coupon of 20.00 from 150.00
		waitFor(() -> text(a, R.id.submit_total).equals("¥167.00"));
		// 3 × 59.00 = 177.00, less the 10.00 promotion, is 167.00. Picking the coupon at row 1
		// takes off 20.00 more, giving 147.00.
		assertEquals("促销优惠：10.00元", text(a, R.id.submit_promotion));
		a.findViewById(R.id.submit_coupon).performClick();
		ListView coupons = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("满150元减20元", text(coupons.getAdapter().getView(1, null, coupons), R.id.ti_savings));
		coupons.performItemClick(coupons.getAdapter().getView(1, null, coupons), 1, 1);
		waitFor(() -> text(a, R.id.submit_total).equals("¥147.00"));
		// 2 would fall short of the coupon: refused, the count of 3 and its total stay
		pickCount(a, "2");
		waitFor(() -> message().equals("未达到优惠条件"));
		assertEquals("购买数量：3", text(a, R.id.submit_range));
		assertEquals("¥147.00", text(a, R.id.submit_total));
		// Submitting opens the checkout, whose cart total matches the 147.00 chosen here.
		a.findViewById(R.id.submit_button).performClick();
		BaseActivity checkout = Robolectric.buildActivity(BaseActivity.class, next(a)).setup().get();
		final WeShopOrderCartView cart = find(checkout.findViewById(R.id.content), WeShopOrderCartView.class);
		waitFor(() -> WeShopOrderCartView.getPriceView(cart).getText().toString().equals("¥147.00"));
	}

	@Test
	public void securePayResultCountsOnlyWithItsSign() throws Exception {
		login();
		final WeShopPayActivity a = payScreen(order(0)).get();
		// The attempt at position 0 is left unfinished before results are posted to the screen's
		// pay handler.
		payType(a, 0);
		waitFor(() -> message().equals("支付未完成"));
		// A result message (what 1) with status 9000, where the sign follows the content. The
		// accepted sign is the MD5 of the content followed by the pay info's key.
		String content = "out_trade_no=\"1\"&total_fee=\"67.00\"";
		String paid = "resultStatus={9000};memo={};result={" + content + "&sign=\"";
		// A wrong sign shows the verification failure and leaves the screen open. The right sign
		// finishes it with result code 1 and starts the finish page with buyok true.
		WeShopPayActivity.getPayHandler(a).obtainMessage(1, paid + "bad\"}").sendToTarget();
		waitFor(() -> message().equals("支付结果验证失败"));
		assertFalse(a.isFinishing());
		String sign = unnamed.Md5Util.md5(content + WeShopPayActivity.getPayInfo(a).key);
		WeShopPayActivity.getPayHandler(a).obtainMessage(1, paid + sign + "\"}").sendToTarget();
		Intent finish = next(a);
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultCode());
		assertTrue(finish.getBooleanExtra("buyok", false));
	}
}
