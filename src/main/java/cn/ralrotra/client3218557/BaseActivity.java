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
import cn.ralrotra.client3218557.view.WeShopLoginView;
import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import cn.ralrotra.client3218557.view.ActionView;
import unnamed.ActivityClickListener;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.EmptyDialogListener;
import unnamed.HomePageData;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemGroup;
import unnamed.ProgressTask;
import unnamed.StateSaver;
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
	/** The screen's share of results and saved state, and the state it was re-created with. */
	public ActivityResultListener activityResultListener;
	public StateSaver stateSaver;
	public Bundle savedState;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		savedState = savedInstanceState;
		setContentView(R.layout.base_activity);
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
		if (group != null) {
			ActionView view = new ActionView(this);
			view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
			view.bind(this, actionItem, group, intent.getIntExtra("ShareType", 0));
			content.addView(view);
		}
		HomePageData home = (HomePageData) intent.getSerializableExtra("HomePage");
		if (home != null) {
			WeShopPersonalCenterView center = new WeShopPersonalCenterView(this);
			center.a(this, actionItem, home);
			showView(center);
		}
		if (intent.getBooleanExtra("ShopLogin", false))
			showView(new WeShopLoginView(this));
	}

	/** Puts view in the screen's content, filling it. */
	public void showView(View view) {
		content.addView(view, new RelativeLayout.LayoutParams(-1, -1));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultListener != null)
			activityResultListener.onActivityResult(requestCode, resultCode, data);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (stateSaver != null)
			stateSaver.saveState(outState);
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
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_info)
				.setMessage(message).setPositiveButton(R.string.ok, new EmptyDialogListener(this)).show();
	}
}
