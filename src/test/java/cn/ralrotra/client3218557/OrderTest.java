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
import unnamed.ActionRouter;
import unnamed.ServerConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The order area's jobs against the backend: cart, payment, orders, logistics, finish, addresses. */
public class OrderTest extends AppTest {
	private Store.User user;

	private Store.User login() throws Exception {
		user = server.store.register();
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", user.token).commit();
		ServerConfig.loginStr = user.token;
		return user;
	}

	private static ActionItem item(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return item;
	}

	private static Intent next(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Opens an action the way a menu does and returns the screen it starts. */
	private static BaseActivity open(ActionItem item) throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionRouter.route(host, item, null);
		return Robolectric.buildActivity(BaseActivity.class, next(host)).setup().get();
	}

	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String message() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? ""
				: String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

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
		user.data.put("cart", new JSONArray("[{itemId:101,num:2},{itemId:201,num:1}]"));
		BaseActivity a = open(item(241, ""));
		final WeShopOrderCartView cart = find(a.findViewById(R.id.content), WeShopOrderCartView.class);
		final TextView total = WeShopOrderCartView.getPriceView(cart);
		// goods 163.50, less the 10.00 promotion of shop 1
		waitFor(() -> total.getText().toString().equals("¥153.50"));
		ListView list = find(cart, ListView.class);
		assertEquals(4, list.getAdapter().getCount());
		View summary = list.getAdapter().getView(1, null, list);
		assertEquals("衣品小店", ((TextView) summary.findViewById(R.id.ti_cart_productspecs)).getText().toString());
		EditText count = (EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.et_goodcount);
		assertEquals("2", count.getText().toString());
		count.setText("3");
		assertEquals("¥212.50", total.getText().toString());
		waitFor(() -> user.data.getJSONArray("cart").getJSONObject(0).getInt("num") == 3);
		// shop 1's coupon of 5.00
		list.getAdapter().getView(1, null, list).findViewById(R.id.rl_promdetails).performClick();
		ListView coupons = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		coupons.performItemClick(coupons.getAdapter().getView(2, null, coupons), 2, 2);
		assertEquals("¥207.50", total.getText().toString());
		View submit = cart.getChildAt(4);
		submit.performClick();
		assertEquals("请填写收货地址！", message());
		// no receiver yet: the receiver area opens the add form; the added receiver gets its freight
		((View) WeShopOrderCartView.getAddReceiverView(cart).getParent()).performClick();
		Intent add = shadowOf(a).getNextStartedActivity();
		assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
		JSONObject rc = receiver(7, 3101, true);
		shadowOf(a).receiveResult(add, 10003, new Intent().putExtra("ReceiverInfo", new unnamed.ReceiverInfo(rc)));
		assertEquals(View.VISIBLE, WeShopOrderCartView.getReceiverNameView(cart).getVisibility());
		// shop 1 sends free to that city, shop 2 asks 6.00
		waitFor(() -> total.getText().toString().equals("¥213.50"));
		((EditText) ((ViewGroup) cart.getChildAt(2)).getChildAt(0)).setText("请包装好");
		submit.performClick();
		Intent pay = next(a);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(5, ((java.util.ArrayList) pay.getSerializableExtra("PayTypeList")).size());
		JSONArray orders = user.data.getJSONArray("orders");
		assertEquals(2, orders.length());
		assertEquals(pay.getStringExtra("TIDs"), orders.getJSONObject(0).getLong("id") + "," + orders.getJSONObject(1).getLong("id"));
		assertEquals(15.0, orders.getJSONObject(0).getDouble("discount"), 0.001);
		assertEquals("请包装好", orders.getJSONObject(0).getString("remark"));
		assertEquals(6.0, orders.getJSONObject(1).getDouble("freight"), 0.001);
		assertEquals(0, user.data.getJSONArray("cart").length());
	}

	private org.robolectric.android.controller.ActivityController<WeShopPayActivity> payScreen(JSONObject o) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class)
				.putExtra("TIDs", String.valueOf(o.getLong("id")))
				.putExtra("PayTypeList", ActionItem.list(server.json("order.json").getJSONArray("payTypes")));
		return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup();
	}

	private static void payType(WeShopPayActivity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.pay_list);
		list.getAdapter().getView(position, null, list).performClick();
	}

	/** Runs a plug-in stand-in that the pay screen started and hands its answer back. */
	private static void runPlugin(WeShopPayActivity a, Class<? extends Activity> plugin) throws Exception {
		final org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
		waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
		assertEquals(plugin.getName(), started[0].intent.getComponent().getClassName());
		Activity p = Robolectric.buildActivity(plugin, started[0].intent).setup().get();
		shadowOf(a).receiveResult(started[0].intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	@Test
	public void eachPayTypeHandsItsBodyToAPlugInThatAnswersUnpaid() throws Exception {
		login();
		JSONObject o = order(0);
		final WeShopPayActivity a = payScreen(o).get();
		assertEquals(5, ((ListView) a.findViewById(R.id.pay_list)).getAdapter().getCount());
		payType(a, 0);
		waitFor(() -> message().equals("支付未完成"));
		payType(a, 1);
		runPlugin(a, com.unionpay.uppay.PayActivity.class);
		assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// the UMS plug-in is downloaded first, from this app's server, with its progress shown
		payType(a, 4);
		assertEquals("需要先下载全民付插件，现在下载吗？", message());
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent install = next(a);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(100, WeShopPayActivity.getProgressDialog(a).getProgress());
		assertEquals("下载完成", String.valueOf(shadowOf(WeShopPayActivity.getProgressDialog(a)).getMessage()));
		payType(a, 4);
		runPlugin(a, com.hxcr.umspay.activity.Initialize.class);
		assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
		assertEquals(0, o.getInt("state"));
	}

	@Test
	public void payCheckSaysUnpaidUntilTheOrderIsPaidThenFinishes() throws Exception {
		login();
		JSONObject o = order(0);
		org.robolectric.android.controller.ActivityController<WeShopPayActivity> c = payScreen(o);
		final WeShopPayActivity a = c.get();
		payType(a, 2);
		assertTrue(next(a).getDataString().startsWith(server.base() + "/page/pay.html?type=3"));
		c.pause().resume();
		assertEquals("支付完成了吗？", message());
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
		payType(a, 3);
		assertEquals(Intent.ACTION_VIEW, next(a).getAction());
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
		assertFalse(next(b).getBooleanExtra("buyok", true));
		assertTrue(b.isFinishing());
	}
}
