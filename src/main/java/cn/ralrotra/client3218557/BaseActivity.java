package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.component.LayoutRelative;
import cn.ralrotra.client3218557.view.WeShopAroundDetailView;
import cn.ralrotra.client3218557.view.WeShopAroundView;
import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;
import cn.ralrotra.client3218557.view.WeShopMessageLastListView;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ActivityClickListener;
import unnamed.ActivityResultListener;
import unnamed.ConfirmListener;
import unnamed.ShopInfo;
import unnamed.ActivityTouchListener;
import unnamed.EmptyDialogListener;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemGroup;
import unnamed.ProgressTask;
import unnamed.TitleBarView;

/**
 * Hosts the screen of one action: the title bar, the group's inner tabs and the screen that the
 * loader task put in the extras.
 */
public class BaseActivity extends Activity {
	public ImageLoader imageLoader = new ImageLoader();
	public ActionItem actionItem;
	private InnerItem innerItem;
	private TitleBarView titleBar;
	private LinearLayout tabs;
	private View tabIndicator;
	private LayoutRelative content;
	private int currentTab;
	private boolean loading;
	public int screenWidth;
	public int screenHeight;
	/** Placeholders (drawable ids) of an avatar and of a picture. */
	public Integer defaultAvatar = R.drawable.default_avatar;
	public Integer defaultThumb = R.drawable.default_avatar;
	/** Told of the results of the screens this one starts. */
	public ActivityResultListener resultListener;
	/** Told when this screen closes. */
	public ConfirmListener closeListener;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity);
		MyApplication.currentActivity = this;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		Intent intent = getIntent();
		actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		titleBar = new TitleBarView(this, this);
		((LinearLayout) findViewById(R.id.titlebar)).addView(titleBar);
		if (actionItem != null)
			titleBar.label.setText(actionItem.title);
		tabs = (LinearLayout) findViewById(R.id.tabs);
		tabIndicator = findViewById(R.id.tab_indicator);
		content = new LayoutRelative(this);
		((LinearLayout) findViewById(R.id.content)).addView(content);
		content.setOnTouchListener(new ActivityTouchListener(this));
		if (innerItem != null && innerItem.showTabs) {
			for (int i = 0; i < innerItem.group.items.size(); i++) {
				Button tab = new Button(this);
				tab.setText(((ActionItem) innerItem.group.items.get(i)).title);
				tab.setOnClickListener(new ActivityClickListener(this, i));
				tabs.addView(tab, new LinearLayout.LayoutParams(0, -2, 1));
			}
			tabs.setVisibility(View.VISIBLE);
			tabIndicator.setVisibility(View.VISIBLE);
		}
		showScreen(intent);
	}

	/** Builds the screen of the extras that a loader task put. */
	private void showScreen(Intent intent) {
		ItemGroup group = (ItemGroup) intent.getSerializableExtra("ApiFormShowList");
		if (group != null && group.title != null && !group.title.equals(""))
			showMessage(group.title, null);
		ShopInfo shop = (ShopInfo) intent.getSerializableExtra("AroundShopDetail");
		if (shop != null) {
			WeShopAroundDetailView detail = new WeShopAroundDetailView(this);
			content.addView(detail, new RelativeLayout.LayoutParams(-1, -1));
			detail.bind(this, shop);
		}
		View screen = createScreen(this, actionItem);
		if (screen != null)
			content.addView(screen, new RelativeLayout.LayoutParams(-1, -1));
	}

	/** The screen of a chat (240), the conversations (271) or the nearby shops (280), else null. */
	public static View createScreen(BaseActivity activity, ActionItem item) {
		if (item == null)
			return null;
		if (item.actionType == 240) {
			WeShopMessageHistroyListView chat = new WeShopMessageHistroyListView(activity);
			chat.bind(activity, item);
			return chat;
		} else if (item.actionType == 271) {
			WeShopMessageLastListView last = new WeShopMessageLastListView(activity);
			last.bind(activity, item);
			return last;
		} else if (item.actionType == 280) {
			WeShopAroundView around = new WeShopAroundView(activity);
			around.bind(activity, item);
			return around;
		}
		return null;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultListener != null)
			resultListener.onActivityResult(requestCode, resultCode, data);
	}

	public void finish() {
		if (closeListener != null)
			closeListener.onConfirm();
		super.finish();
	}

	/** Switches to inner tab position: its screen is built inline, the indicator slides there. */
	public void openItem(int position, boolean animate) {
		if (loading || innerItem == null || position == currentTab)
			return;
		int width = tabs.getWidth() / innerItem.group.items.size();
		if (animate && width > 0)
			new ProgressTask(this).execute(Math.abs(position - currentTab) * width,
					position > currentTab ? width / 5 + 1 : -(width / 5 + 1));
		currentTab = position;
		content.removeAllViews();
		ActionRouter.route(this, (ActionItem) innerItem.group.items.get(position), innerItem, -1, content,
				new RelativeLayout.LayoutParams(-1, -1));
	}

	public static void setLoading(BaseActivity activity, boolean loading) {
		activity.loading = loading;
	}

	/** Moves the tab indicator by one step of its slide. */
	public static void setProgressValue(BaseActivity activity, int step) {
		activity.tabIndicator.setTranslationX(activity.tabIndicator.getTranslationX() + step);
	}

	/** A touch on the screen closes the keyboard. */
	public void onUserTouch() {
		hideKeyboard();
	}

	public void hideKeyboard() {
		if (getCurrentFocus() != null)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	/** Shows title in the title bar. */
	public void showMessage(String title, Object unused) {
		titleBar.label.setText(title);
	}

	public void showInfo(String message) {
		if (message == null || message.equals(""))
			return;
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_info)
				.setMessage(message).setPositiveButton(R.string.ok, new EmptyDialogListener(this)).show();
	}
}
