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

import java.util.ArrayList;

import cn.ralrotra.client3218557.component.LayoutRelative;
import cn.ralrotra.client3218557.view.WeShopCartView;
import cn.ralrotra.client3218557.view.WeShopFinishView;
import cn.ralrotra.client3218557.view.WeShopLogisticView;
import cn.ralrotra.client3218557.view.WeShopMyOrderView;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;
import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;
import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;
import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client3218557.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client3218557.view.WeShopSelectCityView;
import unnamed.ActionArguments;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ActivityClickListener;
import unnamed.ActivityResultListener;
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
	/** The order a screen shows (its id). */
	public ActionArguments arguments = new ActionArguments();
	private ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		int type = actionItem == null ? 0 : actionItem.actionType;
		if (type == 241)
			addScreen(new WeShopOrderCartView(this).bind(this, actionItem));
		else if (type == 248)
			addScreen(new WeShopCartView(this).bind(this, actionItem));
		else if (type == 230)
			addScreen(new WeShopOrderSubmitView(this).bind(this, actionItem));
		else if (type == 242)
			addScreen(new WeShopMyOrderView(this).bind(this, actionItem));
		else if (type == 243)
			addScreen(new WeShopOrderDetailPage(this).bind(this, actionItem));
		else if (type == 244)
			addScreen(new WeShopLogisticView(this).bind(this, actionItem));
		else if (type == 200003)
			addScreen(new WeShopFinishView(this).bind(this, intent));
		else if (type == 211 || type == 213)
			addScreen(new WeShopReceiverAddressAddView(this).bind(this, intent));
		else if (type == 210)
			addScreen(new WeShopReceiverAddressDetailView(this).bind(this, intent));
		else if (type == 200005)
			addScreen(new WeShopSelectCityView(this).bind(this, intent));
	}

	private void addScreen(View screen) {
		content.addView(screen, new RelativeLayout.LayoutParams(-1, -1));
	}

	public void addResultListener(ActivityResultListener listener) {
		resultListeners.add(listener);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners))
			listener.onActivityResult(requestCode, resultCode, data);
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
