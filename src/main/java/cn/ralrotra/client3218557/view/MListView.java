/*
 * Shows a PagedListView whose paging is driven by the scroll listener: reaching the last row
 * increments page and runs MListViewUpdater, unless lastPage is set or that row count was already
 * requested. The constructor starts MListViewLoadTask on a new thread, and loaded data comes back
 * through onDataLoaded, which posts MListViewRefreshTask to the UI handler. The static getters and
 * setters expose the page number, result, items, adapter and list to those helper classes. The
 * retry callback resets paging to page 1 and runs the reloader.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.MListAdapter;
import unnamed.MListResult;
import unnamed.MListViewLoadTask;
import unnamed.MListViewRefreshTask;
import unnamed.MListViewReloader;
import unnamed.MListViewUpdater;
import unnamed.RetryCallback;

/** A list paged by 20 rows: scrolling to its end loads the next page, a retry the first again. */
public class MListView extends LinearLayout {
	public static final class ListInfo {
		public String listId;
	}

	/** The list, which knows when its last page is in. */
	public static final class PagedListView extends ListView {
		/**
		 * The scroll listener checks this flag; while it is true, reaching the end requests
		 * nothing.
		 */
		public boolean lastPage;

		public PagedListView(Context context) {
			super(context);
		}
	}

	private BaseActivity activity;
	private ListInfo listInfo = new ListInfo();
	private int page = 1;
	private int pageCount;
	private MListResult result;
	private Handler uiHandler = new Handler();
	private PagedListView listView;
	private List items;
	private MListAdapter listAdapter;
	private AdapterOptions adapterOptions = new AdapterOptions();
	private Runnable reloader = new MListViewReloader(this);
	private Runnable updater = new MListViewUpdater(this);
	/** Row count when the next page was asked for, so one end of list asks once. */
	private int requestedAt = -1;

	public MListView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		listInfo.listId = item.sourceId;
		listView = new PagedListView(activity);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Worked example: with 20 rows, first at 15 and 5 visible gives 20 >= 20, so page
				// goes from 1 to 2 and requestedAt becomes 20. Later scroll events at a total of
				// 20 are ignored until new rows change the total, for example to 40. The total > 0
				// test keeps an empty list from requesting.
				if (total > 0 && first + visible >= total && !listView.lastPage && total != requestedAt) {
					requestedAt = total;
					page++;
					updater.run();
				}
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.retryCallback = new RetryCallback() {
			public void onRetry() {
				// requestedAt goes back to -1 so that after the reload the first end of list can
				// request again, even at a row count seen before.
				page = 1;
				requestedAt = -1;
				reloader.run();
			}
		};
		// The load starts only after the scroll listener and retry callback are installed.
		loadData(this);
	}

	public static BaseActivity getActivity(MListView v) {
		return v.activity;
	}

	public static ListInfo getListInfo(MListView v) {
		return v.listInfo;
	}

	public static int getPage(MListView v) {
		return v.page;
	}

	public static void setPage(MListView v, int page) {
		v.page = page;
	}

	public static int getPageCount(MListView v) {
		return v.pageCount;
	}

	public static void setPageCount(MListView v, int pageCount) {
		v.pageCount = pageCount;
	}

	public static MListResult getResult(MListView v) {
		return v.result;
	}

	public static void setResult(MListView v, MListResult result) {
		v.result = result;
	}

	public static Handler getUiHandler(MListView v) {
		return v.uiHandler;
	}

	public static PagedListView getListView(MListView v) {
		return v.listView;
	}

	/** From the loading thread: the rows are shown on the UI thread. */
	public static void onDataLoaded(MListView v) {
		// The refresh task is posted to the UI handler because the list may only be changed on the
		// UI thread.
		v.uiHandler.post(new MListViewRefreshTask(v));
	}

	public static List getItems(MListView v) {
		return v.items;
	}

	public static void setItems(MListView v, List items) {
		v.items = items;
	}

	public static MListAdapter getListAdapter(MListView v) {
		return v.listAdapter;
	}

	public static void setListAdapter(MListView v, MListAdapter adapter) {
		v.listAdapter = adapter;
	}

	public static AdapterOptions getAdapterOptions(MListView v) {
		return v.adapterOptions;
	}

	/** Loads the current page. */
	public static void loadData(MListView v) {
		// Each call starts a new thread running MListViewLoadTask for this view.
		new Thread(new MListViewLoadTask(v)).start();
	}
}
