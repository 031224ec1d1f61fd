/*
 * Robolectric tests that drive the app's generic action screens against the test server from
 * AppTest. A fresh user is registered before each test and its token is stored as the login
 * string. Screens are opened from the home grid or by routing an ActionItem from a plain host
 * Activity, and the next started intent is built into a BaseActivity through the shared
 * controller. Helpers walk the view tree to find widgets by type or button text and use waitFor
 * until loading fills the ActionView or the expected dialog appears. Assertions check dialogs,
 * toasts, started intents and the JSON kept under user.data keys such as "forms 2/1".
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Store;
import cn.ralrotra.client3218557.view.ActionView;
import cn.ralrotra.client3218557.view.BaseMenuBar;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.CheckBoxChangeListener;
import unnamed.CommentInputView;
import unnamed.ServerConfig;
import unnamed.SourceItem;
import unnamed.TextPair;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The generic action screens: forms, lists, executing actions, catalogs, inner tabs, the menu bar. */
public class GenericTest extends AppTest {
	/**
	 * Registered anew for each test; its data object holds the records the server saved, which
	 * tests seed beforehand and read back afterwards.
	 */
	private Store.User user;
	/**
	 * Controller of the screen last built by screen(), kept so a test can call recreate on it.
	 */
	private ActivityController<BaseActivity> controller;

	@Before
	public void login() {
		user = server.store.register();
		// Set before any activity is built, so the login string is already in place when a screen
		// starts loading.
		ServerConfig.loginStr = user.token;
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so the one-slot array carries the
	 * found intent out of the lambda instead of asking the shadow a second time.
	 */
	private static Intent nextStarted(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The screen of intent, once its ActionView is built. */
	private BaseActivity screen(Intent intent) throws Exception {
		controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
		final BaseActivity screen = controller.get();
		// Content arrives asynchronously, so a screen counts as ready only once an ActionView
		// exists and its container holds at least one child.
		waitFor(() -> view(screen) != null && ActionView.getContainer(view(screen)).getChildCount() > 0);
		return screen;
	}

	/** Opens an action through the router, as a tap does. */
	private BaseActivity open(int zid, int actionId) throws Exception {
		// A plain Activity serves as the caller so the router's startActivity lands on its shadow,
		// where nextStarted picks it up.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ActionItem item = new ActionItem();
		item.zid = zid;
		item.actionId = actionId;
		ActionRouter.route(host, item, null);
		return screen(nextStarted(host));
	}

	private static ActionView view(BaseActivity screen) {
		List<ActionView> views = findAll(screen.findViewById(R.id.content), ActionView.class);
		// Returns null rather than throwing when there is no ActionView yet, which the wait in
		// screen() relies on; with several, the last in tree order is taken.
		return views.isEmpty() ? null : views.get(views.size() - 1);
	}

	/**
	 * Depth-first pre-order search: the root is tested before its children, and children go in
	 * index order, so list indexes follow layout order (fields.get(0) is the first EditText on
	 * screen).
	 */
	private static <T> List<T> findAll(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	private static Button button(View root, String text) {
		for (Button b : findAll(root, Button.class))
			if (b.getText().toString().equals(text))
				return b;
		// Matching is on exact text and the first button in tree order wins; a missing label fails
		// the test with that label in the message.
		throw new AssertionError("no button " + text);
	}

	private static String title(BaseActivity screen) {
		return ((TextView) screen.findViewById(R.id.txt_title)).getText().toString();
	}

	private static AlertDialog dialogTitled(final String title) throws Exception {
		// Waiting on the exact title keeps an earlier dialog, such as a validation message, from
		// satisfying the wait.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void actionBarCellShowsItsListScreen() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		// The action grid is only usable after the app info has loaded.
		waitFor(() -> main.getAppInfo(home) != null);
		GridView bar = (GridView) home.findViewById(R.id.actionbar);
		// The cell view from the adapter is clicked directly, so its own click handler opens the
		// list screen.
		bar.getAdapter().getView(0, null, bar).performClick();
		BaseActivity screen = screen(nextStarted(home));
		assertEquals("资讯", title(screen));
		List<Button> rows = findAll(view(screen), Button.class);
		assertEquals("本店新品上架", rows.get(0).getText().toString());
		// Rows are buttons; the second row starts a screen whose ActionItem carries that row's
		// title.
		rows.get(1).performClick();
		Intent next = nextStarted(screen);
		assertEquals("会员日优惠活动", ((ActionItem) next.getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void innerTabsSwitchInsideOneScreen() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> main.getAppInfo(home) != null);
		GridView bar = (GridView) home.findViewById(R.id.actionbar);
		// Unlike the test above, this goes through the grid's item-click listener rather than a
		// cell view.
		bar.performItemClick(null, 0, 0);
		final BaseActivity screen = screen(nextStarted(home));
		LinearLayout tabs = (LinearLayout) screen.findViewById(R.id.tabs);
		assertEquals(2, tabs.getChildCount());
		tabs.getChildAt(1).performClick();
		waitFor(() -> "会员资料".equals(title(screen)) && findAll(view(screen), Spinner.class).size() == 2);
		// The tab swapped content in place: still exactly one ActionView, and no new activity was
		// started.
		assertEquals(1, findAll(screen.findViewById(R.id.content), ActionView.class).size());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void buttonExecutesTheFormPagesAndCloses() throws Exception {
		JSONArray earlier = new JSONArray();
		// Three earlier records are seeded under "forms 2/1", so the new submission makes four in
		// total.
		for (int i = 1; i <= 3; i++)
			earlier.put(new JSONObject().put("name", "会员" + i).put("phone", "1380000000" + i));
		user.data.put("forms 2/1", earlier);
		BaseActivity screen = open(2, 1);
		List<EditText> fields = findAll(view(screen), EditText.class);
		fields.get(0).setText("张三");
		fields.get(1).setText("13912345678");
		button(view(screen), "提交").performClick();
		AlertDialog dialog = dialogTitled("提交成功，共4条");
		// Newest first: the new record, then 会员3 and 会员2, then a "more" item and a "close" item,
		// so the first page holds three records.
		assertArrayEquals(new CharSequence[] { "张三 13912345678", "会员3 13800000003", "会员2 13800000002", "更多…", "关闭" },
				shadowOf(dialog).getItems());
		// Index 3 is "更多…"; the next page replaces the dialog with the one remaining record plus
		// "关闭", hence two items.
		shadowOf(dialog).clickOnItem(3);
		waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length == 2);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("会员1 13800000001", shadowOf(dialog).getItems()[0].toString());
		assertEquals(4, user.data.getJSONArray("forms 2/1").length());
		// Index 1 on that last page is "关闭", which finishes the whole screen.
		shadowOf(dialog).clickOnItem(1);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void failureShowsItsMessageAndErrorOffersRetry() throws Exception {
		BaseActivity screen = open(2, 1);
		button(view(screen), "提交").performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Submitting the empty form shows a dialog whose message is the validation text, not a
		// success title.
		assertEquals("请填写姓名", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		findAll(view(screen), EditText.class).get(0).setText("李四");
		findAll(view(screen), EditText.class).get(1).setText("13700000000");
		// Nothing listens on port 1, so the next submit fails; reset clears the earlier dialog so
		// the wait sees only the new one.
		setServer("http://127.0.0.1:1");
		ShadowAlertDialog.reset();
		button(view(screen), "提交").performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server is restored before the positive button is pressed, so the retry reaches it,
		// stores one record and leaves the screen open.
		setServer(server.base());
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		dialogTitled("提交成功，共1条");
		assertFalse(screen.isFinishing());
	}

	@Test
	public void parentSpinnerRefillsChildFromCatalog() throws Exception {
		BaseActivity screen = open(3, 1);
		List<Spinner> spinners = findAll(view(screen), Spinner.class);
		final Spinner province = spinners.get(0), city = spinners.get(1);
		// The listener is called directly with position 1, and the child spinner is refilled with
		// three entries starting at 杭州.
		province.getOnItemSelectedListener().onItemSelected(province, null, 1, 1);
		assertEquals(3, city.getAdapter().getCount());
		assertEquals("杭州", city.getAdapter().getItem(0));
		province.getOnItemSelectedListener().onItemSelected(province, null, 2, 2);
		// For position 2 the toast only appears once the main looper is idled, and the city
		// adapter keeps its previous three entries.
		ShadowLooper.idleMainLooper();
		assertEquals("没有该选项", ShadowToast.getTextOfLatestToast());
		assertEquals(3, city.getAdapter().getCount());
	}

	@Test
	public void checkBoxesKeepValuesPerKeyAndCommentStopsAt140() throws Exception {
		BaseActivity screen = open(3, 1);
		ActionView view = view(screen);
		List<CheckBox> boxes = findAll(view, CheckBox.class);
		boxes.get(0).setChecked(true);
		boxes.get(1).setChecked(true);
		TextPair hobby = (TextPair) ActionView.getTextPairs(view).get(0);
		// Values are appended in tick order, each followed by a comma: "1," then "11," gives
		// "1,11,".
		assertEquals("1,11,", hobby.value);
		boxes.get(0).setChecked(false);
		// Unticking removes the whole entry "1," and leaves "11," intact, so removal is not a
		// plain substring cut.
		assertEquals("11,", hobby.value);
		// "1" is part of "11" but is not yet in the list
		boxes.get(0).setChecked(true);
		assertEquals("11,1,", hobby.value);
		// Box 0 ends unticked here, which is why the saved hobby below is "11,".
		boxes.get(0).setChecked(false);
		// a second key gets its own pair though pairs exist
		CheckBox other = new CheckBox(screen);
		// The CatalogOption tag supplies the value "x" that ends up in the second pair as "x,".
		other.setTag(new unnamed.CatalogOption(new JSONObject().put("value", "x").put("label", "x")));
		other.setOnCheckedChangeListener(new CheckBoxChangeListener(view, new SourceItem(new JSONObject().put("key", "size"))));
		other.setChecked(true);
		assertEquals("size", ((TextPair) ActionView.getTextPairs(view).get(1)).key);
		assertEquals("x,", ((TextPair) ActionView.getTextPairs(view).get(1)).value);

		CommentInputView comment = findAll(view, CommentInputView.class).get(0);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 150; i++)
			text.append('字');
		comment.inputText.setText(text);
		// 150 characters typed are cut to 140; at the limit the counter reads "140/140" and turns
		// red.
		assertEquals(140, comment.inputText.getText().length());
		assertEquals("140/140", comment.counterText.getText().toString());
		assertEquals(Color.RED, comment.counterText.getCurrentTextColor());

		findAll(view, EditText.class).get(0).setText("王五");
		button(view, "保存").performClick();
		dialogTitled("已保存，共1条");
		JSONObject sent = user.data.getJSONArray("forms 3/1").getJSONObject(0);
		assertEquals("11,", sent.getString("hobby"));
		// The stored record keeps only the still-ticked "11," and the comment truncated to 140
		// characters.
		assertEquals(140, sent.getString("remark").length());
	}

	@Test
	public void photoAndFileAreTakenChosenAndCleared() throws Exception {
		BaseActivity screen = open(3, 1);
		ActionView view = view(screen);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		button(view, "拍照").performClick();
		// With storage removed, tapping the photo button shows a dialog naming the storage state
		// instead of starting the camera.
		assertEquals("SD卡不可用：removed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		button(view, "拍照").performClick();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// The output file named in the camera intent already exists before any result comes back.
		assertTrue(new File(((Uri) camera.getParcelableExtra("output")).getPath()).exists());
		// Even with null result data, the preview becomes visible and the placeholder hides.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, ActionView.getImagePreview(view).getVisibility());
		assertEquals(View.GONE, ActionView.getImagePlaceholder(view).getVisibility());
		// the preview opens the picture dialog, which shows the field's picture
		findAll(ActionView.getImagePreview(view), android.widget.ImageView.class).get(0).performClick();
		Intent preview = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, preview).setup().get();
		waitFor(() -> dialog.imageView.getDrawable() != null);
		// saved with nothing ticked: the photo sends its name, the check boxes nothing
		findAll(view, EditText.class).get(0).setText("王五");
		button(view, "保存").performClick();
		dialogTitled("已保存，共1条");
		JSONObject sent = user.data.getJSONArray("forms 3/1").getJSONObject(0);
		assertEquals("camera.jpg", sent.getString("photo"));
		// A photo is sent as its file name, while the check boxes with nothing ticked send an
		// empty string.
		assertEquals("", sent.getString("hobby"));
		// The first button inside the preview clears the photo and brings the placeholder back.
		findAll(ActionView.getImagePreview(view), Button.class).get(0).performClick();
		assertEquals(View.GONE, ActionView.getImagePreview(view).getVisibility());
		assertEquals(View.VISIBLE, ActionView.getImagePlaceholder(view).getVisibility());

		File doc = new File(Environment.getExternalStorageDirectory(), "note.txt");
		doc.getParentFile().mkdirs();
		// A file is created in external storage so the file list has an entry to pick.
		doc.createNewFile();
		button(view, "选择文件").performClick();
		Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertTrue(choose.getBooleanExtra("isExtends", false));
		FileListActivity list = Robolectric.buildActivity(FileListActivity.class, choose).setup().get();
		ListView files = findAll(list.getWindow().getDecorView(), ListView.class).get(0);
		// The row is found by its label; at stays -1 if the file is not listed.
		int at = -1;
		for (int i = 0; i < files.getAdapter().getCount(); i++)
			if ("note.txt".equals(files.getAdapter().getItem(i)))
				at = i;
		files.performItemClick(null, at, at);
		assertTrue(list.isFinishing());
		Intent picked = shadowOf(list).getResultIntent();
		// The list's own result code and intent are fed back to the screen as the answer to the
		// choose request.
		shadowOf(screen).receiveResult(choose, shadowOf(list).getResultCode(), picked);
		View panel = ActionView.getAttachmentHolder(view).panel;
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("note.txt", findAll(panel, TextView.class).get(0).getText().toString());
		button(panel, "清除").performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void formSurvivesRecreationAndEarlyResultIsReplayed() throws Exception {
		BaseActivity screen = open(3, 1);
		findAll(view(screen), EditText.class).get(0).setText("赵六");
		// recreate destroys and rebuilds the activity; the typed text must come back in the
		// rebuilt form.
		controller.recreate();
		final BaseActivity again = controller.get();
		waitFor(() -> view(again) != null && ActionView.getContainer(view(again)).getChildCount() > 0);
		assertEquals("赵六", findAll(view(again), EditText.class).get(0).getText().toString());

		// a result that comes before the screen is built waits for it
		ActionView late = new ActionView(again);
		late.bind(again, again.actionItem, ActionView.getItemGroup(view(again)), 0);
		again.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/tmp/a.txt"))));
		// The result has already been delivered, yet the bound view has no panel until the main
		// looper runs.
		assertNull(ActionView.getAttachmentHolder(late).panel);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, ActionView.getAttachmentHolder(late).panel.getVisibility());
	}

	@Test
	public void menuBarOpensClosesAndItsCellsWork() throws Exception {
		final BaseActivity screen = open(3, 1);
		BaseMenuBar bar = findAll(view(screen), BaseMenuBar.class).get(0);
		final GridView grid = findAll(bar, GridView.class).get(0);
		assertEquals(View.GONE, grid.getVisibility());
		button(bar, "菜单栏").performClick();
		// Idling the looper for a second lets the delayed visibility change take effect before
		// each check.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, grid.getVisibility());
		button(bar, "菜单栏").performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, grid.getVisibility());

		screen.showMessage("x", null);
		grid.getAdapter().getView(2, null, grid).performClick();
		// Cell 2 changes the screen's title to 会员资料 right after a message was shown.
		assertEquals("会员资料", title(screen));

		grid.getAdapter().getView(0, null, grid).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Cell 0 returns home with exactly CLEAR_TOP and SINGLE_TOP, so an existing home screen is
		// reused instead of stacked.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		grid.getAdapter().getView(3, null, grid).performClick();
		// Cell 3 opens the server's home page URL as the data of the started intent.
		assertEquals(server.base() + "/page/home.html", shadowOf(screen).getNextStartedActivity().getDataString());

		grid.getAdapter().getView(1, null, grid).performClick();
		BaseActivity action = screen(nextStarted(screen));
		assertEquals("快捷入口", title(action));
		findAll(view(action), Button.class).get(0).performClick();
		// Cell 1 opens the 快捷入口 screen; its first button passes an ItemGroup titled 会员表单 under
		// "ApiFormShowList".
		assertEquals("会员表单", ((unnamed.ItemGroup) nextStarted(action).getSerializableExtra("ApiFormShowList")).title);

		grid.getAdapter().getView(4, null, grid).performClick();
		// Cell 4 starts the list directly from this screen with an ItemGroup titled 会员列表.
		assertEquals("会员列表", ((unnamed.ItemGroup) nextStarted(screen).getSerializableExtra("ApiFormShowList")).title);
	}
}
