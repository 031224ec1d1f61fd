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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.component.LayoutRelative;
import cn.ralrotra.client3218557.view.WeShopAlbumView;
import cn.ralrotra.client3218557.view.WeShopCommentListView;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;
import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;
import cn.ralrotra.client3218557.view.WeShopShopHomeView;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ActivityClickListener;
import unnamed.ActivityResultListener;
import unnamed.CoverInfo;
import unnamed.EvaluationItem;
import unnamed.FriendDynamicList;
import unnamed.ImageListAdapter2;
import unnamed.ShopHome;
import unnamed.TouchListener;
import unnamed.WeShopDetailData;
import unnamed.ActivityTouchListener;
import unnamed.EmptyDialogListener;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemGroup;
import unnamed.ProgressTask;
import unnamed.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the screen of one action: the title bar, the group's inner tabs and the screen that the
 * loader task put in the extras.
 */
public class BaseActivity extends Activity {
	public ImageLoader imageLoader = new ImageLoader();
	/** Shown in an image until its picture is there. */
	public Object loadingImage = R.drawable.loading_image;
	public int screenWidth;
	public PopupWindow popup;
	/** Told of the results of the screens this one starts, and of touches. */
	public ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
	public TouchListener touchListener;
	public ActionItem actionItem;
	private InnerItem innerItem;
	private TitleBarView titleBar;
	private LinearLayout tabs;
	private View tabIndicator;
	private LayoutRelative content;
	private int currentTab;
	private boolean loading;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		popup = new PopupWindow(this);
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
		View screen = null;
		if (intent.hasExtra("WeShopDetail")) {
			WeShopDetailPageView detail = new WeShopDetailPageView(this);
			detail.bindData(this, actionItem, (WeShopDetailData) intent.getSerializableExtra("WeShopDetail"));
			screen = detail;
		} else if (intent.hasExtra("Pictures")) {
			ListView list = new ListView(this);
			list.setAdapter(new ImageListAdapter2(new WeShopDetailPageView(this), (List) intent.getSerializableExtra("Pictures")));
			screen = list;
		} else if (intent.hasExtra("CoverInfo")) {
			WeShopAlbumView album = new WeShopAlbumView(this);
			album.bindData(this, (CoverInfo) intent.getSerializableExtra("CoverInfo"),
					intent.<EvaluationItem>getParcelableArrayListExtra("SelectedPics"));
			screen = album;
		} else if (intent.hasExtra("OrderParams")) {
			WeShopEvaluationView evaluation = new WeShopEvaluationView(this);
			evaluation.bindData(this, actionItem, intent.getStringExtra("OrderParams"));
			screen = evaluation;
		} else if (actionItem != null && (actionItem.actionType == 221 || actionItem.actionType == 222)) {
			WeShopCommentListView comments = new WeShopCommentListView(this);
			comments.bindData(this, actionItem);
			screen = comments;
		} else if (intent.hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView feed = new WeShopFriendDynamicView(this);
			feed.bindData(this, (FriendDynamicList) intent.getSerializableExtra("FriendDynamicList"));
			screen = feed;
		} else if (intent.hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView home = new WeShopShopHomeView(this);
			home.bindData(this, actionItem, (ShopHome) intent.getSerializableExtra("ShopHomeIndex"));
			screen = home;
		}
		if (screen != null)
			content.addView(screen, new RelativeLayout.LayoutParams(-1, -1));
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
		if (touchListener != null)
			touchListener.onTouch(null);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners))
			listener.onActivityResult(requestCode, resultCode, data);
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
