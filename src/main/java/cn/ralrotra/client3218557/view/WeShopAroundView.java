/*
 * Builds a nearby-shops list from an inflated layout and fills it off the UI thread. bind wires
 * the search box, the category label and the list's scroll and click listeners, then starts
 * AroundLoadRunnable on a new thread. The helper classes share this view's state through the
 * static accessors below, which take the view as an argument: the page counters, the loading and
 * refreshing flags, the keyword, the chosen category and the last reply. A load stores its reply
 * with setResult and then calls postUpdate, which moves the reply into the shop and category lists
 * on the main thread through handler.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.AroundCategory;
import unnamed.AroundCategoryAdapter;
import unnamed.AroundCategoryClickListener;
import unnamed.AroundDataUpdateRunnable;
import unnamed.AroundDialogDismissListener;
import unnamed.AroundItemClickListener;
import unnamed.AroundLoadRunnable;
import unnamed.AroundScrollListener;
import unnamed.AroundShopAdapter;
import unnamed.AroundShopResult;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;

import java.util.ArrayList;

/**
 * Nearby shops, 10 a page and more on scroll, by category (the label opens the choice) and by a
 * keyword typed in the search box. A row opens the shop's detail.
 */
public class WeShopAroundView extends LinearLayout {
	/**
	 * Fetched from the activity in bind, so it is null until bind runs.
	 */
	public InputMethodManager inputMethodManager;
	/**
	 * Static, so every instance shares one slot: getCategoryDialog returns the dialog most
	 * recently built by showCategoryDialog in any instance, or null before the first one is built.
	 */
	private static Dialog categoryDialog;
	private BaseActivity activity;
	private ActionItem action;
	/**
	 * Bound to the main looper, so Runnables posted from the load thread run on the UI thread, in
	 * the order they were posted.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private AroundCategory selectedCategory;
	private ArrayList categories = new ArrayList();
	private TextView categoryLabel;
	private String keyword = "";
	/**
	 * Pages count from 1, and setCurrentPage(v, 1) also resets lastVisibleIndex.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	/**
	 * -1 stands for no bottom recorded since the list last restarted at page 1.
	 */
	private int lastVisibleIndex = -1;
	private boolean loading;
	private boolean refreshing;
	private AroundShopResult result;
	private ArrayList shops = new ArrayList();
	private ListView shopList;
	private AroundShopAdapter shopAdapter;
	private AdapterOptions scrollListener;
	private EditText searchInput;
	private View searchIcon;
	private Runnable loadRunnable;

	public WeShopAroundView(Context context) {
		super(context);
	}

	/**
	 * Must run before anything else touches the view, because every widget field stays null until
	 * the layout is inflated here.
	 */
	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		action = item;
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Inflates into this view itself, so the findViewById calls below find their widgets only
		// after this line.
		inflate(activity, R.layout.shop_around_listview, this);
		categoryLabel = (TextView) findViewById(R.id.around_category);
		searchInput = (EditText) findViewById(R.id.around_search);
		searchIcon = findViewById(R.id.around_search_icon);
		shopList = (ListView) findViewById(R.id.around_list);
		searchInput.setOnClickListener(new SearchBoxClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		categoryLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCategoryDialog();
			}
		});
		// The scroll listener is wrapped in AdapterOptions and kept in a field, so helpers can
		// reach it through getScrollListener.
		scrollListener = new AdapterOptions(new AroundScrollListener(this));
		shopList.setOnScrollListener(scrollListener);
		shopList.setOnItemClickListener(new AroundItemClickListener(this));
		// Started last, after every listener and field is set, so the loader sees a fully built
		// view; the Runnable is also kept so it can be run again through getLoadRunnable.
		loadRunnable = new AroundLoadRunnable(this);
		new Thread(loadRunnable).start();
	}

	/** The categories that the last reply named. */
	void showCategoryDialog() {
		// A new dialog is built on every tap and replaces the shared static one; its list shows
		// the categories field as it stands, so it is empty until a reply has filled it.
		categoryDialog = new Dialog(activity);
		categoryDialog.setTitle(R.string.around_category);
		categoryDialog.setContentView(R.layout.shop_around_dialog);
		ListView list = (ListView) categoryDialog.findViewById(R.id.around_category_list);
		list.setAdapter(new AroundCategoryAdapter(this, activity, categories));
		list.setOnItemClickListener(new AroundCategoryClickListener(this));
		categoryDialog.show();
	}

	public static Dialog getCategoryDialog() {
		return categoryDialog;
	}

	public static BaseActivity getActivity(WeShopAroundView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopAroundView v) {
		return v.handler;
	}

	public static ActionItem getAction(WeShopAroundView v) {
		return v.action;
	}

	public static AroundCategory getSelectedCategory(WeShopAroundView v) {
		return v.selectedCategory;
	}

	public static void setSelectedCategory(WeShopAroundView v, AroundCategory category) {
		v.selectedCategory = category;
	}

	public static ArrayList getCategories(WeShopAroundView v) {
		return v.categories;
	}

	public static TextView getCategoryLabel(WeShopAroundView v) {
		return v.categoryLabel;
	}

	public static String getKeyword(WeShopAroundView v) {
		return v.keyword;
	}

	public static void setKeyword(WeShopAroundView v, String keyword) {
		v.keyword = keyword;
	}

	public static int getCurrentPage(WeShopAroundView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(WeShopAroundView v, int page) {
		v.currentPage = page;
		// page 1 restarts the list, and with it the bottom the scroll last loaded at
		if (page == 1)
			v.lastVisibleIndex = -1;
	}

	public static int getPageCount(WeShopAroundView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopAroundView v, int count) {
		v.pageCount = count;
	}

	/**
	 * Only increments: unlike setCurrentPage it never resets lastVisibleIndex, and it does not
	 * look at pageCount.
	 */
	public static void nextPage(WeShopAroundView v) {
		v.currentPage++;
	}

	public static int getLastVisibleIndex(WeShopAroundView v) {
		return v.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(WeShopAroundView v, int index) {
		v.lastVisibleIndex = index;
	}

	public static boolean isLoading(WeShopAroundView v) {
		return v.loading;
	}

	public static void setLoading(WeShopAroundView v, boolean loading) {
		v.loading = loading;
	}

	public static void setRefreshing(WeShopAroundView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static AroundShopResult getResult(WeShopAroundView v) {
		return v.result;
	}

	public static void setResult(WeShopAroundView v, AroundShopResult result) {
		v.result = result;
	}

	public static ArrayList getShops(WeShopAroundView v) {
		return v.shops;
	}

	public static ListView getShopList(WeShopAroundView v) {
		return v.shopList;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView v) {
		return v.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView v, AroundShopAdapter adapter) {
		v.shopAdapter = adapter;
	}

	public static AdapterOptions getScrollListener(WeShopAroundView v) {
		return v.scrollListener;
	}

	public static EditText getSearchInput(WeShopAroundView v) {
		return v.searchInput;
	}

	public static View getSearchIcon(WeShopAroundView v) {
		return v.searchIcon;
	}

	public static Runnable getLoadRunnable(WeShopAroundView v) {
		return v.loadRunnable;
	}

	/**
	 * Hands the reply to the UI thread, which appends its shops to the list (so the list's adapter
	 * never changes under it); the first reply also brings the categories. Items are appended, so
	 * callers clear the list when restarting from page 1.
	 */
	public static void postUpdate(WeShopAroundView v) {
		// Copied into a final local now, so a later setResult from another load cannot change what
		// this post appends.
		final AroundShopResult result = v.result;
		final WeShopAroundView view = v;
		v.handler.post(new Runnable() {
			public void run() {
				// A failed reply appends no shops, but it can still supply the categories below.
				if (result != null && result.status.success)
					view.shops.addAll(result.items);
				// Only the first non-null reply fills the categories; later replies leave them as
				// they are, so they are not added twice.
				if (view.categories.isEmpty() && result != null)
					view.categories.addAll(result.categories);
			}
		});
		// Posted after the append on the same handler, so AroundDataUpdateRunnable always runs
		// after this reply's shops are in the list.
		v.handler.post(new AroundDataUpdateRunnable(v));
	}

	/**
	 * The OK button is handled by AroundDialogDismissListener, which is given this view.
	 */
	public static void showMessage(WeShopAroundView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.title_info).setMessage(message)
				.setPositiveButton(R.string.ok, new AroundDialogDismissListener(v)).show();
	}
}
