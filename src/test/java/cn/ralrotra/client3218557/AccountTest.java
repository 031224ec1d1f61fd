/*
 * Drives the account screens in Robolectric against the in-process backend. Each test types into
 * fields and clicks buttons, then checks the UI outcome together with the backend's stored users,
 * tokens and the saved preferences. Every test starts logged out, and helpers create a backend
 * user and write its token into the "login" preferences. The waiting helpers run the main looper
 * until a background request has posted its result. Tests that swap a backend route restore it
 * before asserting, so later tests see the normal handler.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.Store;
import cn.ralrotra.client3218557.component.LayoutRelative;
import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ServerConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: password and phone-code login, register, password and name, account menu, user and personal center. */
public class AccountTest extends AppTest {
	/**
	 * Static and only incremented, so each loginAs call across the class makes a distinct name
	 * such as u1, then u2.
	 */
	private static int seq;

	@Before
	public void loggedOut() {
		// Clears the in-memory login string and flag as well as the dialog and toast records, so a
		// message from an earlier test cannot satisfy this one's waits.
		ServerConfig.loginStr = "";
		MyApplication.isLoggedIn = false;
		ShadowAlertDialog.reset();
		ShadowToast.reset();
	}

	/** A fresh member of the backend, logged in on this device. */
	private Store.User loginAs(String password) {
		// The second argument becomes u.password, which the change-password test relies on.
		Store.User u = server.store.add("u" + (++seq), password, "");
		String token = server.store.login(u);
		// Writing the token to the same preferences the app reads makes the screens act as this
		// user without going through the login form.
		RuntimeEnvironmentPrefs.set(token, u.userName);
		return u;
	}

	private static class RuntimeEnvironmentPrefs {
		static void set(String token, String name) {
			org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
					.putString("loginstr", token).putString("username", name).commit();
		}
	}

	private static String pref(String key) {
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString(key, null);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String dialogMessage() throws Exception {
		// Waits for any dialog at all, so a caller expecting a second dialog must reset the shadow
		// first, as the login test does.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String toast() throws Exception {
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Runs the looper ten times with 20 ms sleeps, about 200 ms, for checks that nothing happened
	 * and so have no condition to wait for.
	 */
	private static void idle() throws Exception {
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	@Test
	public void passwordLoginKeepsTheSession() throws Exception {
		final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.editlogin, "demo");
		type(a, R.id.editpassword, "654321");
		a.findViewById(R.id.submitlogin).performClick();
		// The login screen finishing marks the end of the round trip; the checks after it compare
		// the saved token with the backend's session.
		waitFor(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("demo", pref("username"));
		assertEquals("demo", server.store.byToken(pref("loginstr")).userName);
		assertEquals(pref("loginstr"), ServerConfig.loginStr);
	}

	@Test
	public void passwordLoginRefusedOrEmptyOrUnreachable() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.editlogin, "demo");
		// With no password typed, the click must neither reach the server nor show a dialog; idle
		// gives any stray reply time to appear.
		a.findViewById(R.id.submitlogin).performClick();
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		type(a, R.id.editpassword, "wrong");
		a.findViewById(R.id.submitlogin).performClick();
		assertEquals("会员名或密码错误", dialogMessage());
		assertFalse(a.isFinishing());
		// Reset so that dialogMessage waits for the new failure dialog instead of returning the
		// wrong-password one.
		ShadowAlertDialog.reset();
		// Port 1 on the loopback address makes the connection fail, which the app must report with
		// its remote failure message.
		setServer("http://127.0.0.1:1");
		a.findViewById(R.id.submitlogin).performClick();
		assertEquals(a.getString(R.string.remote_url_failed), dialogMessage());
	}

	@Test
	public void registerWithTheFormAndRefusedNumber() throws Exception {
		final RegActivity a = Robolectric.buildActivity(RegActivity.class).setup().get();
		type(a, R.id.edtMobile, "13900000001");
		type(a, R.id.edtLoginPw, "pw1234");
		type(a, R.id.edtPromoter, "demo");
		a.findViewById(R.id.tvSubmit).performClick();
		waitFor(a::isFinishing);
		Store.User u = server.store.byName("13900000001");
		assertEquals("pw1234", u.password);
		assertEquals(u, server.store.byToken(pref("loginstr")));
		// A second register with the same number hits the store that the first register filled, so
		// the backend refuses it.
		RegActivity again = Robolectric.buildActivity(RegActivity.class).setup().get();
		type(again, R.id.edtMobile, "13900000001");
		type(again, R.id.edtLoginPw, "x");
		again.findViewById(R.id.tvSubmit).performClick();
		assertEquals("该手机号已注册", dialogMessage());
		assertFalse(again.isFinishing());
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		Store.User u = loginAs("old1");
		final String[] query = new String[1];
		final backend.Handler edit = server.route("/passport/UserPswEdit.json");
		// Wraps the stored handler to record the raw query string, then passes the request on so
		// the change still happens.
		server.on("/passport/UserPswEdit.json", r -> {
			query[0] = r.ex.getRequestURI().getRawQuery();
			return edit.handle(r);
		});
		final ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		type(a, R.id.usernameedit, "bad");
		type(a, R.id.newusername, "new1");
		a.findViewById(R.id.usernamesubmit).performClick();
		assertEquals("原密码错误", toast());
		assertFalse(a.isFinishing());
		assertEquals("old1", u.password);
		type(a, R.id.usernameedit, "old1");
		a.findViewById(R.id.usernamesubmit).performClick();
		waitFor(a::isFinishing);
		assertEquals("new1", u.password);
		// Put back before the asserts, so a failing assert cannot leave the wrapper in place for
		// later tests.
		server.on("/passport/UserPswEdit.json", edit);
		// the passwords travel in the body, not in the URL
		assertTrue(query[0].contains("LoginStr=") && !query[0].contains("PassWord"));
	}

	@Test
	public void changeMemberName() throws Exception {
		Store.User u = loginAs("pw");
		final ChangeUsernameActivity a = Robolectric.buildActivity(ChangeUsernameActivity.class).setup().get();
		type(a, R.id.oldusernameedit, u.userName);
		// "demo" is the backend's existing user, also used by the login test, so the name is
		// taken.
		type(a, R.id.newusernameedit, "demo");
		a.findViewById(R.id.changeusernamesubmit).performClick();
		assertEquals("该会员名已被使用", dialogMessage());
		// seq is unchanged since loginAs, so the name built here matches the one looked up after
		// the screen closes.
		type(a, R.id.newusernameedit, "renamed" + seq);
		a.findViewById(R.id.changeusernamesubmit).performClick();
		waitFor(a::isFinishing);
		assertSame(u, server.store.byName("renamed" + seq));
		assertEquals("renamed" + seq, pref("username"));
	}

	@Test
	public void manageAccountOpensItsEntries() throws Exception {
		ManageAccountActivity a = Robolectric.buildActivity(ManageAccountActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.manageaccountlistview);
		assertEquals(a.getString(R.string.changememberpassword), list.getAdapter().getItem(1));
		// Rows 0 to 3 are clicked in turn, and each must start the class at the same index here
		// with the isExtends flag set.
		Class[] opens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for (int i = 0; i < 4; i++) {
			list.performItemClick(null, i, i);
			Intent intent = shadowOf(a).getNextStartedActivity();
			assertEquals(opens[i].getName(), intent.getComponent().getClassName());
			assertTrue(intent.getBooleanExtra("isExtends", false));
		}
	}

	@Test
	public void userInfoShowsNameAndLogsOut() throws Exception {
		Store.User u = loginAs("pw");
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertEquals(u.userName, ((TextView) a.findViewById(R.id.user_info_name)).getText().toString());
		a.findViewById(R.id.user_info_button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.logout_confirm), shadowOf(dialog).getMessage().toString());
		// click idles the looper after pressing, so the logout has already run when the asserts
		// below execute.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals("", pref("loginstr"));
		assertEquals("", pref("username"));
		assertEquals("", ServerConfig.loginStr);
		// The default of true would make a missing key fail, so logout must have written haveSend
		// as false.
		assertFalse(a.getSharedPreferences("cn.ralrotra.client3218557_preferences", 0).getBoolean("haveSend", true));
	}

	@Test
	public void userInfoOffersLoginOrRegisterWhenLoggedOut() throws Exception {
		// An empty token and name make the screen treat the user as logged out.
		RuntimeEnvironmentPrefs.set("", "");
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		a.findViewById(R.id.user_info_button).performClick();
		// Neutral leads to registering and positive to login; two fresh screens are used because
		// the first one finishes.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(RegActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		UserInfoActivity b = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		b.findViewById(R.id.user_info_button).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
	}

	/** The phone-code login screen that the menu's action opens. */
	private BaseActivity openPhoneLogin() {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = 200001;
		ActionRouter.route(host, item, null);
		Intent intent = shadowOf(host).getNextStartedActivity();
		// The recorded intent is replayed into a new activity, since Robolectric only records
		// starts instead of launching them.
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	@Test
	public void phoneLoginLinksOpenTheAppInfosPages() throws Exception {
		// Cleared so the links can only get their URLs from the app info that main loads from the
		// server.
		MyApplication.agreementUrl = MyApplication.helpUrl = null;
		final main m = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> main.getAppInfo(m) != null);
		BaseActivity a = openPhoneLogin();
		a.findViewById(R.id.shop_login_link1).performClick();
		assertEquals(server.base() + "/page/agreement.html", shadowOf(a).getNextStartedActivity().getDataString());
		a.findViewById(R.id.shop_login_link2).performClick();
		assertEquals(server.base() + "/page/help.html", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void phoneCodeLogin() throws Exception {
		// The device first holds another user's session; the final assert shows the phone login
		// moved that token to the phone's user.
		String device = loginAs("pw").token;
		final BaseActivity a = openPhoneLogin();
		final TextView send = (TextView) a.findViewById(R.id.shop_login_send);
		type(a, R.id.shop_login_phone, "13700000001");
		send.performClick();
		// Waits both for the backend to hold a code for the number and for the button to show its
		// countdown text.
		waitFor(() -> AccountApi.codes.containsKey("13700000001") && send.getText().toString().endsWith("秒后重发"));
		assertFalse(send.isEnabled());
		type(a, R.id.shop_login_code, "x");
		a.findViewById(R.id.shop_login_submit).performClick();
		assertEquals("验证码错误", toast());
		assertFalse(a.isFinishing());
		// Types the code the backend issued, read straight from its codes map.
		type(a, R.id.shop_login_code, AccountApi.codes.get("13700000001"));
		a.findViewById(R.id.shop_login_submit).performClick();
		waitFor(a::isFinishing);
		assertTrue(MyApplication.isLoggedIn);
		assertEquals("13700000001", server.store.byToken(device).userName);
	}

	@Test
	public void sendCodeChecksThePhoneFirst() throws Exception {
		BaseActivity a = openPhoneLogin();
		TextView send = (TextView) a.findViewById(R.id.shop_login_send);
		send.performClick();
		// Both checks read the latest toast at once, so the validation happens on the click
		// itself, without a server call.
		assertEquals(a.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
		type(a, R.id.shop_login_phone, "1370000");
		send.performClick();
		assertEquals(a.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());
		// idle gives a wrongly started request time to disable the button or store a code.
		idle();
		assertTrue(send.isEnabled());
		assertFalse(AccountApi.codes.containsKey("1370000"));
	}

	@Test
	public void personalCenterOpensFromTheBarShowsCounterAndEntries() throws Exception {
		final String[] flag = new String[1];
		final backend.Handler center = server.route("/weshop/home/WsHomePage.json");
		server.on("/weshop/home/WsHomePage.json", r -> {
			// Records the Flag parameter that the bar sends, then lets the stored handler answer.
			flag[0] = r.param("Flag");
			return center.handle(r);
		});
		final main m = Robolectric.buildActivity(main.class).setup().get();
		// Waits until a saved, non-empty token exists, so the backend user can be looked up by it.
		waitFor(() -> main.getAppInfo(m) != null && pref("loginstr") != null && !pref("loginstr").equals(""));
		final Store.User u = server.store.byToken(pref("loginstr"));
		MyApplication.isLoggedIn = true;
		GridView bar = (GridView) m.findViewById(R.id.actionbar);
		bar.getAdapter().getView(2, null, bar).performClick();
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(m).getNextStartedActivity()) != null);
		server.on("/weshop/home/WsHomePage.json", center);
		// the bar sends the background-notify setting (off) as the Flag
		assertEquals("0", flag[0]);
		BaseActivity a = Robolectric.buildActivity(BaseActivity.class, next[0]).setup().get();
		final TextView count = (TextView) a.findViewById(R.id.pc_count);
		// Loading the page counts one visit on the backend, and the label must show that same
		// count.
		waitFor(() -> u.data.optInt("visits") == 1 && count.getText().toString().equals("访问 1"));
		assertEquals(View.GONE, a.findViewById(R.id.pc_loading).getVisibility());
		assertEquals(u.userName, ((TextView) a.findViewById(R.id.pc_name)).getText().toString());
		ListView list = (ListView) a.findViewById(R.id.pc_list);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("会员列表", ((TextView) row.findViewById(R.id.pc_item_title)).getText().toString());
		row.findViewById(R.id.pc_item_open).performClick();
		final Intent[] opened = new Intent[1];
		waitFor(() -> (opened[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(2, opened[0].getIntExtra("ActionID", 0));
	}

	@Test
	public void personalCenterInlineAndRefusedWhenLoggedOut() throws Exception {
		loginAs("pw");
		final BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = 260;
		final LayoutRelative layout = new LayoutRelative(host);
		// Routing with a layout puts the personal center view into that layout instead of starting
		// a screen.
		ActionRouter.route(host, item, null, -1, layout, new RelativeLayout.LayoutParams(-1, -1));
		waitFor(() -> layout.getChildCount() == 1);
		assertTrue(layout.getChildAt(0) instanceof WeShopPersonalCenterView);
		// Clearing both the saved and the in-memory login turns the same item into a refusal
		// dialog.
		RuntimeEnvironmentPrefs.set("", "");
		ServerConfig.loginStr = "";
		ActionRouter.route(host, item, null);
		assertEquals("请先登录", dialogMessage());
	}
}
