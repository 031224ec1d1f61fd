/*
 * Hosts the screen of one action. onCreate reads the ActionItem and InnerItem extras and builds
 * the title bar, the optional row of inner tabs and a LayoutRelative content area. showScreen then
 * adds every view that the intent's extras or the action type call for. The screens placed in it
 * talk back through its public fields (refresh, retry, result, saved-state, map, menu and close
 * hooks), and the lifecycle methods forward to whichever of these are set. openItem switches tabs
 * by clearing the content and routing the chosen item into it, while a ProgressTask slides the
 * indicator through setProgressValue.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3218557.component.LayoutRelative;
import cn.ralrotra.client3218557.view.WeShopLoginView;
import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;
import cn.ralrotra.client3218557.view.CListFullView;
import cn.ralrotra.client3218557.view.CListGMapView;
import cn.ralrotra.client3218557.view.CListGridImgTxtView;
import cn.ralrotra.client3218557.view.CListMapView;
import cn.ralrotra.client3218557.view.CShakeView;
import cn.ralrotra.client3218557.view.ContentShowView;
import cn.ralrotra.client3218557.view.InnerWebView;
import cn.ralrotra.client3218557.view.MListView;
import cn.ralrotra.client3218557.view.ModulePageView;
import cn.ralrotra.client3218557.view.PersonDetailPageView;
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
import cn.ralrotra.client3218557.view.WeShopAroundDetailView;
import cn.ralrotra.client3218557.view.WeShopAroundView;
import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;
import cn.ralrotra.client3218557.view.WeShopMessageLastListView;
import unnamed.ConfirmListener;
import unnamed.ShopInfo;
import cn.ralrotra.client3218557.view.WeShopAlbumView;
import cn.ralrotra.client3218557.view.WeShopCommentListView;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;
import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;
import cn.ralrotra.client3218557.view.WeShopShopHomeView;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import cn.ralrotra.client3218557.view.ActionView;
import unnamed.ActivityClickListener;
import unnamed.ActivityResultListener;
import unnamed.CoverInfo;
import unnamed.EvaluationItem;
import unnamed.FriendDynamicList;
import unnamed.WeShopDetailPictureAdapter;
import unnamed.ShopHome;
import unnamed.TouchListener;
import unnamed.WeShopDetailData;
import unnamed.ActivityTouchListener;
import unnamed.ContentMenuBinder;
import unnamed.ContentShowInfo;
import unnamed.EmptyDialogListener;
import unnamed.HomePageData;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemGroup;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;
import unnamed.ModulePage;
import unnamed.ProgressTask;
import unnamed.StateSaver;
import unnamed.RefreshCallback;
import unnamed.RetryCallback;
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
	/**
	 * Made in onCreate, so it is null until then.
	 */
	public PopupWindow popup;
	/** Told of touches. */
	public TouchListener touchListener;
	public ActionItem actionItem;
	private InnerItem innerItem;
	private TitleBarView titleBar;
	private LinearLayout tabs;
	private View tabIndicator;
	private LayoutRelative content;
	/**
	 * Index of the shown inner tab; it starts at 0, so openItem(0, ..) does nothing until another
	 * tab has been chosen.
	 */
	private int currentTab;
	/**
	 * While true, openItem ignores tab changes; in this class it is set only through setLoading.
	 */
	private boolean loading;
	/** The screen's share of results and saved state, and the state it was re-created with. */
	public ActivityResultListener activityResultListener;
	public StateSaver stateSaver;
	public Bundle savedState;
	/** Shown in a picture's place until it is there. */
	public Integer defaultImage = R.drawable.ic_launcher;
	/** What the screen does when the user asks to refresh, or to retry. */
	public RefreshCallback refreshCallback;
	public RetryCallback retryCallback;
	/** The content page's options menu. */
	public ContentMenuBinder menuBinder;
	/** The web page whose file input waits for the chooser. */
	public InnerWebView innerWebView;
	public MapViewPauseHelper mapPauseHelper;
	public MapViewRestoreHelper mapRestoreHelper;
	/** The order a screen shows (its id). */
	public ActionArguments arguments = new ActionArguments();
	/**
	 * Extra result listeners added by screens; onActivityResult walks a copy, so a listener may
	 * register another while it is being called without breaking the loop.
	 */
	private ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
	/**
	 * Display size in pixels, read once in onCreate.
	 */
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
		// Kept for screens built later in showScreen; it is null on a first start.
		savedState = savedInstanceState;
		setContentView(R.layout.base_activity);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		popup = new PopupWindow(this);
		Intent intent = getIntent();
		// Either item may be missing: without an ActionItem the title is left alone, the action
		// type counts as 0 and createScreen is skipped.
		actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
		innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		// The title bar must exist before showScreen runs, since showMessage writes to
		// titleBar.label.
		titleBar = new TitleBarView(this, this);
		((LinearLayout) findViewById(R.id.titlebar)).addView(titleBar);
		if (actionItem != null)
			titleBar.label.setText(actionItem.title);
		tabs = (LinearLayout) findViewById(R.id.tabs);
		tabIndicator = findViewById(R.id.tab_indicator);
		// Every screen below, and every tab routed later, is added to this one content view;
		// touches on it reach onUserTouch through ActivityTouchListener.
		content = new LayoutRelative(this);
		((LinearLayout) findViewById(R.id.content)).addView(content);
		content.setOnTouchListener(new ActivityTouchListener(this));
		// One button per group item, each with weight 1 so they share the row equally (four items
		// on a 1080 px row get 270 px each); the click listener carries the item's index to
		// openItem.
		if (innerItem != null && innerItem.showTabs) {
			for (int i = 0; i < innerItem.group.items.size(); i++) {
				Button tab = new Button(this);
				tab.setText(((ActionItem) innerItem.group.items.get(i)).title);
				tab.setOnClickListener(new ActivityClickListener(this, i));
				tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			tabs.setVisibility(View.VISIBLE);
			tabIndicator.setVisibility(View.VISIBLE);
		}
		// Runs last, once the title bar and content exist.
		showScreen(intent);
	}

	/** Builds the screen of the extras that a loader task put. */
	private void showScreen(Intent intent) {
		// A group title that is neither null nor empty replaces the title bar text.
		ItemGroup group = (ItemGroup) intent.getSerializableExtra("ApiFormShowList");
		if (group != null && group.title != null && !group.title.equals(""))
			showMessage(group.title, null);
		// Each addView here appends another full-size child, so an intent carrying several of
		// these extras gets several children in the content.
		if (group != null) {
			ActionView view = new ActionView(this);
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			view.bind(this, actionItem, group, intent.getIntExtra("ShareType", 0));
			content.addView(view);
		}
		HomePageData home = (HomePageData) intent.getSerializableExtra("HomePage");
		if (home != null) {
			WeShopPersonalCenterView center = new WeShopPersonalCenterView(this);
			center.bind(this, actionItem, home);
			showView(center);
		}
		if (intent.getBooleanExtra("ShopLogin", false))
			showView(new WeShopLoginView(this));
		ModulePage page = (ModulePage) intent.getSerializableExtra("ModulePage");
		// createScreen is only asked when there is no ModulePage and there is an ActionItem; a
		// ModulePage replaces whatever it would have built.
		View screen = page != null || actionItem == null ? null : createScreen(this, actionItem);
		if (page != null) {
			ModulePageView view = new ModulePageView(this);
			view.bind(this, actionItem, page);
			screen = view;
		}
		if (screen != null)
			content.addView(screen, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		ShopInfo shop = (ShopInfo) intent.getSerializableExtra("AroundShopDetail");
		if (shop != null) {
			WeShopAroundDetailView detail = new WeShopAroundDetailView(this);
			showView(detail);
			detail.bind(this, shop);
		}
		// With no ActionItem the type is 0 and none of these branches match; otherwise at most one
		// of these views is added.
		int type = actionItem == null ? 0 : actionItem.actionType;
		if (type == 241)
			showView(new WeShopOrderCartView(this).bind(this, actionItem));
		else if (type == 248)
			showView(new WeShopCartView(this).bind(this, actionItem));
		else if (type == 230)
			showView(new WeShopOrderSubmitView(this).bind(this, actionItem));
		else if (type == 242)
			showView(new WeShopMyOrderView(this).bind(this, actionItem));
		else if (type == 243)
			showView(new WeShopOrderDetailPage(this).bind(this, actionItem));
		else if (type == 244)
			showView(new WeShopLogisticView(this).bind(this, actionItem));
		else if (type == 200003)
			showView(new WeShopFinishView(this).bind(this, intent));
		else if (type == 211 || type == 213)
			showView(new WeShopReceiverAddressAddView(this).bind(this, intent));
		else if (type == 210)
			showView(new WeShopReceiverAddressDetailView(this).bind(this, intent));
		else if (type == 200005)
			showView(new WeShopSelectCityView(this).bind(this, intent));
		// These product screens exclude one another: the first matching extra in this order wins,
		// and action types 221 and 222 are checked before the friend feed, so such an item shows
		// comments even if a feed is also in the extras.
		View productScreen = null;
		if (intent.hasExtra("WeShopDetail")) {
			WeShopDetailPageView detail = new WeShopDetailPageView(this);
			detail.bindData(this, actionItem, (WeShopDetailData) intent.getSerializableExtra("WeShopDetail"));
			productScreen = detail;
		} else if (intent.hasExtra("Pictures")) {
			ListView list = new ListView(this);
			list.setAdapter(new WeShopDetailPictureAdapter(new WeShopDetailPageView(this), (List) intent.getSerializableExtra("Pictures")));
			productScreen = list;
		} else if (intent.hasExtra("CoverInfo")) {
			WeShopAlbumView album = new WeShopAlbumView(this);
			album.bindData(this, (CoverInfo) intent.getSerializableExtra("CoverInfo"),
					intent.<EvaluationItem>getParcelableArrayListExtra("SelectedPics"));
			productScreen = album;
		} else if (intent.hasExtra("OrderParams")) {
			WeShopEvaluationView evaluation = new WeShopEvaluationView(this);
			evaluation.bindData(this, actionItem, intent.getStringExtra("OrderParams"));
			productScreen = evaluation;
		} else if (actionItem != null && (actionItem.actionType == 221 || actionItem.actionType == 222)) {
			WeShopCommentListView comments = new WeShopCommentListView(this);
			comments.bindData(this, actionItem);
			productScreen = comments;
		} else if (intent.hasExtra("FriendDynamicList")) {
			WeShopFriendDynamicView feed = new WeShopFriendDynamicView(this);
			feed.bindData(this, (FriendDynamicList) intent.getSerializableExtra("FriendDynamicList"));
			productScreen = feed;
		} else if (intent.hasExtra("ShopHomeIndex")) {
			WeShopShopHomeView shopHome = new WeShopShopHomeView(this);
			shopHome.bindData(this, actionItem, (ShopHome) intent.getSerializableExtra("ShopHomeIndex"));
			productScreen = shopHome;
		}
		if (productScreen != null)
			content.addView(productScreen, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Puts view in the screen's content, filling it. */
	public void showView(View view) {
		content.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** The content screen of an action type that builds itself from its item, or null. */
	public static View createScreen(BaseActivity activity, ActionItem item) {
		// Types listed here build their view from the item; for an unlisted type it returns null
		// and showScreen adds nothing for it. The three message and around screens need bind after
		// construction, while the others take the item in their constructor.
		switch (item.actionType) {
		case 120:
			return new ContentShowView(activity, item);
		case 122:
			return new PersonDetailPageView(activity, item);
		case 123:
			return new MListView(activity, item);
		case 124:
			return new CListFullView(activity, item);
		case 125:
			return new CListGridImgTxtView(activity, item);
		case 126:
			return new CListMapView(activity, item);
		case 127:
			return new CListGMapView(activity, item);
		case 131:
			return new CShakeView(activity, item);
		case 240:
			WeShopMessageHistroyListView chat = new WeShopMessageHistroyListView(activity);
			chat.bind(activity, item);
			return chat;
		case 271:
			WeShopMessageLastListView last = new WeShopMessageLastListView(activity);
			last.bind(activity, item);
			return last;
		case 280:
			WeShopAroundView around = new WeShopAroundView(activity);
			around.bind(activity, item);
			return around;
		}
		return null;
	}

	/** Shows a loaded page's title in the title bar. */
	public void showContentInfo(ContentShowInfo info) {
		// Only info itself is null-checked; its page and that page's title are expected to be set.
		if (info != null && !info.page.title.equals(""))
			showMessage(info.page.title, null);
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		// The content's binder rebuilds the menu each time it is about to be shown.
		if (menuBinder != null)
			menuBinder.updateMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	public void addResultListener(ActivityResultListener listener) {
		resultListeners.add(listener);
	}

	/**
	 * Results fan out in a fixed order: the single resultListener, then the screen's
	 * activityResultListener, then the web page's file input for request 1, then every added
	 * listener, and last the retry check.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultListener != null)
			resultListener.onActivityResult(requestCode, resultCode, data);
		if (activityResultListener != null)
			activityResultListener.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && innerWebView != null)
			innerWebView.onUploadResult(resultCode == RESULT_OK ? data : null);
		for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners))
			listener.onActivityResult(requestCode, resultCode, data);
		// a screen it opened changed what it shows (60235): the screen loads again
		if (requestCode == 60234 && resultCode == 60235 && retryCallback != null)
			retryCallback.onRetry();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (stateSaver != null)
			stateSaver.saveState(outState);
	}

	protected void onPause() {
		super.onPause();
		// The helper is only told to pause the map; resuming goes straight to CListMapView's map
		// view, keyed on the same helper being set.
		if (mapPauseHelper != null)
			mapPauseHelper.pauseMap();
	}

	protected void onResume() {
		super.onResume();
		if (mapPauseHelper != null)
			CListMapView.getMapView().onResume();
	}

	/** Back on the screen: it shows what it loaded again. */
	protected void onRestart() {
		super.onRestart();
		if (refreshCallback != null)
			refreshCallback.onRefresh();
	}

	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		if (mapRestoreHelper != null)
			mapRestoreHelper.restoreState(state);
	}

	public void finish() {
		// The close listener runs before super.finish, while the activity is still fully alive.
		if (closeListener != null)
			closeListener.onConfirm();
		super.finish();
	}

	/** Switches to inner tab position: its screen is built inline, the indicator slides there. */
	public void openItem(int position, boolean animate) {
		// Nothing happens while loading, when the screen has no inner tabs, or when position is
		// already shown.
		if (loading || innerItem == null || position == currentTab)
			return;
		// Tab width is the row width shared by the items; before layout it is 0, so the indicator
		// does not move but the content still switches.
		int width = tabs.getWidth() / innerItem.group.items.size();
		if (animate && width > 0)
			new ProgressTask(this).execute(Math.abs(position - currentTab) * width,
					position > currentTab ? width / 5 + 1 : -(width / 5 + 1));
		currentTab = position;
		// The old tab's screen is removed first, so the routed screen replaces it instead of
		// stacking on it.
		content.removeAllViews();
		ActionRouter.route(this, (ActionItem) innerItem.group.items.get(position), innerItem, -1, content,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	public static void setLoading(BaseActivity activity, boolean loading) {
		activity.loading = loading;
	}

	/** Moves the tab indicator by one step of its slide. */
	public static void setProgressValue(BaseActivity activity, int step) {
		// Adds step to the indicator's current offset, so the calls accumulate into the slide.
		activity.tabIndicator.setTranslationX(activity.tabIndicator.getTranslationX() + step);
	}

	/** A touch on the screen closes the keyboard. */
	public void onUserTouch() {
		hideKeyboard();
		// Screens that want touches get a null event, only as a signal.
		if (touchListener != null)
			touchListener.onTouch(null);
	}

	public void hideKeyboard() {
		// Without a focused view there is no window token to hide from, so nothing is done.
		if (getCurrentFocus() != null)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	/** Shows title in the title bar. */
	public void showMessage(String title, Object unused) {
		// The second argument is ignored.
		titleBar.label.setText(title);
	}

	public void showInfo(String message) {
		// A null or empty message shows no dialog at all.
		if (message == null || message.equals(""))
			return;
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_info)
				.setMessage(message).setPositiveButton(R.string.ok, new EmptyDialogListener(this)).show();
	}
}
