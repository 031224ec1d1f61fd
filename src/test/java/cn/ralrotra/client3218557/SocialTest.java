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
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.CouponInfo;
import unnamed.HttpClient;
import unnamed.ServerConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, nearby shops, conversations and chat, against the backend. */
public class SocialTest extends AppTest {
	private Store.User test;

	@Before
	public void login() throws Exception {
		test = server.store.byName("test");
		test.data.remove("coupons");
		loginAs(test);
		ServerConfig.location = "";
	}

	private static void loginAs(Store.User u) {
		ServerConfig.loginStr = server.store.login(u);
	}

	/** Opens the action as the app's router does, from a screen of the app. */
	private static Intent route(int type, String param) {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class, new Intent()).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		item.title = "t";
		ActionRouter.route(host, item, null);
		return shadowOf(host).getNextStartedActivity();
	}

	private static BaseActivity open(int type, String param) {
		return Robolectric.buildActivity(BaseActivity.class, route(type, param)).setup().get();
	}

	private static int count(ListView list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	// ---- M1 my coupons

	private MyCouponActivity coupons() throws Exception {
		Intent intent = route(270, "");
		assertEquals(MyCouponActivity.class.getName(), intent.getComponent().getClassName());
		MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
		final XListView list = MyCouponActivity.getListView(a);
		waitFor(() -> count(list) == 21);
		return a;
	}

	private static CouponInfo row(MyCouponActivity a, int i) {
		return (CouponInfo) MyCouponActivity.getListView(a).getAdapter().getItem(i + 1);
	}

	@Test
	public void couponsPageOnScrollAndRowOpensItsAction() throws Exception {
		MyCouponActivity a = coupons();
		final XListView list = MyCouponActivity.getListView(a);
		assertFalse(list.isLastPage);
		// the offers come first, with their two buttons
		View offer = list.getAdapter().getView(1, null, list);
		assertEquals("会员专享20元券", ((TextView) offer.findViewById(R.id.coupon_title)).getText().toString());
		assertEquals(View.VISIBLE, offer.findViewById(R.id.coupon_detail_link).getVisibility());
		View compact = list.getAdapter().getView(3, null, list);
		assertEquals("有效期：2026.12.01-2027.12.31", ((TextView) compact.findViewById(R.id.coupon_validity)).getText().toString());
		list.setSelection(20);
		waitFor(() -> count(list) == 26);
		assertTrue(list.isLastPage);
		// a coupon with an action opens it
		list.performItemClick(null, 3, 3);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("资讯", ((ActionItem) next.getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void couponsEmptyForAUserWithNone() throws Exception {
		loginAs(server.store.byName("demo"));
		MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, route(270, "")).setup().get();
		final View empty = a.findViewById(R.id.coupon_empty);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, MyCouponActivity.getListView(a).getVisibility());
	}

	@Test
	public void couponsOnlyUsableWithFtMinus2() throws Exception {
		MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, route(270, "&ft=-2")).setup().get();
		final XListView list = MyCouponActivity.getListView(a);
		// 12 + 4 + 5 owned, without the 2 offers and the 2 expired
		waitFor(() -> count(list) == 22);
	}

	private static Dialog redeem(MyCouponActivity a, String code) {
		MyCouponActivity.getListView(a).getAdapter().getView(0, null, null).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.coupon_code)).setText(code);
		d.findViewById(R.id.coupon_submit).performClick();
		assertFalse(d.isShowing());
		return d;
	}

	@Test
	public void redeemACodeOnceThenItIsUsed() throws Exception {
		final MyCouponActivity a = coupons();
		final int before = test.data.getJSONArray("coupons").length();
		final Dialog d = redeem(a, "GIFT88");
		waitFor(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_ok) != null);
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals("到店礼品券", ((TextView) result.findViewById(R.id.coupon_result)).getText().toString());
		assertEquals(before + 1, test.data.getJSONArray("coupons").length());
		result.findViewById(R.id.coupon_ok).performClick();
		waitFor(() -> "到店礼品券".equals(row(a, 2).title));
		redeem(a, "gift88");
		waitFor(() -> "该兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(a).isShowing());
		assertEquals(before + 1, test.data.getJSONArray("coupons").length());
	}

	@Test
	public void acceptAndRejectOfferedCoupons() throws Exception {
		final MyCouponActivity a = coupons();
		final XListView list = MyCouponActivity.getListView(a);
		final int first = row(a, 0).mode;
		list.getAdapter().getView(1, null, list).findViewById(R.id.button1).performClick();
		// the accepted offer is now the first of the user's own coupons
		waitFor(() -> row(a, 0).mode != first && row(a, 1).mode == 0);
		assertEquals(first, row(a, 1).id);
		list.getAdapter().getView(1, null, list).findViewById(R.id.button2).performClick();
		waitFor(() -> row(a, 0).mode == 0);
		assertEquals(first, row(a, 0).id);
		assertEquals(24, test.data.getJSONArray("coupons").length());
	}
}
