/*
 * Shows feed entries in a two-column grid under a text head that holds the time of the last
 * successful load. reload resets to page 1, shows the loading dialog and runs loadTask on a new
 * thread; loadTask fetches 20 entries for the current page and posts the outcome to the UI thread
 * through handler. There, entries, pageCount and lastUpdated are updated and the dialog is
 * dismissed. The scroll, refresh and retry listeners are given this view and use the static
 * accessors to read and advance the paging state.
 */
package cn.ralrotra.client3218557.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.FeedAdapter;
import unnamed.FeedEntry;
import unnamed.FeedListResult;
import unnamed.GridRefreshListener;
import unnamed.GridRetryListener;
import unnamed.GridScrollListener;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;

/** A grid of pictures with their titles, paged: scrolling to its end loads the next page. */
public class CListGridImgTxtView extends LinearLayout {
	/** The pull-to-refresh head: tells when the grid was last loaded. */
	public static final class RefreshView extends TextView {
		public RefreshView(Context context) {
			super(context);
		}

		public void onRefreshComplete(String lastUpdated) {
			setText(lastUpdated);
		}
	}

	private BaseActivity activity;
	private ActionItem item;
	private RefreshView refreshView;
	private GridView grid;
	/**
	 * Empty until the first successful load sets it.
	 */
	private String lastUpdated = "";
	private int lastFirstVisible = -1;
	private int page = 1;
	private int pageCount = 1;
	private boolean loading;
	private boolean refreshing;
	private Dialog loadingDialog;
	private Handler handler = new Handler();
	/**
	 * The same list the adapter was built with; it changes only inside posted runnables, and each
	 * change is followed by notifyDataSetChanged.
	 */
	private ArrayList entries = new ArrayList();
	private FeedAdapter adapter;

	/** Loads the current page; the first page replaces the grid's pictures. */
	private Runnable loadTask = new Runnable() {
		public void run() {
			// Set on the worker thread; both outcomes clear it again on the UI thread.
			loading = true;
			try {
				// Asks for 20 entries per page, for the current page number and the item's own
				// parameter.
				final FeedListResult r = ApiClient.loadList(activity, item, "", page, 20, item.actionParam);
				handler.post(new Runnable() {
					public void run() {
						// A failed status is only logged, and the entries already shown stay in
						// place.
						if (!r.status.success)
							ApiClient.log(r.status.message);
						else {
							// Only page 1 clears the list, so a reload replaces the contents while
							// later pages append; with full pages the grid holds 40 entries after
							// page 2.
							if (page == 1)
								entries.clear();
							entries.addAll(r.feeds);
							pageCount = r.pageCount;
							// Local wall-clock time, such as 14:05:09.
							lastUpdated = new SimpleDateFormat("HH:mm:ss").format(new Date());
							adapter.notifyDataSetChanged();
							// Only a load started through reload hands over to a new
							// GridRefreshListener.
							if (refreshing)
								new GridRefreshListener(CListGridImgTxtView.this).onRefresh();
						}
						refreshing = false;
						loading = false;
						loadingDialog.dismiss();
					}
				});
			} catch (final Exception e) {
				handler.post(new Runnable() {
					public void run() {
						loading = false;
						loadingDialog.dismiss();
						ApiClient.logError("CListGridImgTxtView", "load", e);
					}
				});
			}
		}
	};

	public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		this.item = item;
		refreshView = new RefreshView(activity);
		addView(refreshView);
		grid = new GridView(activity);
		grid.setNumColumns(2);
		adapter = new FeedAdapter(this, activity, new ImageLoader(), entries);
		grid.setAdapter(adapter);
		grid.setOnScrollListener(new GridScrollListener(this));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The position indexes entries directly, which is the same list the adapter shows.
				ActionRouter.route(CListGridImgTxtView.this.activity, ((FeedEntry) entries.get(position)).action, null);
			}
		});
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		loadingDialog = LoadingDialog.create(activity);
		// Replaces the activity's earlier callbacks, so the last view built with that activity
		// receives them.
		activity.refreshCallback = new GridRefreshListener(this);
		activity.retryCallback = new GridRetryListener(this);
		reload(this);
	}

	public static RefreshView getRefreshView(CListGridImgTxtView v) {
		return v.refreshView;
	}

	public static String getLastUpdated(CListGridImgTxtView v) {
		return v.lastUpdated;
	}

	/** Loads the grid again from its first page. */
	public static void reload(CListGridImgTxtView v) {
		v.page = 1;
		v.lastFirstVisible = -1;
		v.refreshing = true;
		// The dialog is shown before the thread starts, so the dismissal posted by loadTask always
		// follows it.
		v.loadingDialog.show();
		new Thread(v.loadTask).start();
	}

	public static int getLastFirstVisible(CListGridImgTxtView v) {
		return v.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListGridImgTxtView v, int first) {
		v.lastFirstVisible = first;
	}

	public static int getPage(CListGridImgTxtView v) {
		return v.page;
	}

	public static int getPageCount(CListGridImgTxtView v) {
		return v.pageCount;
	}

	public static boolean isLoading(CListGridImgTxtView v) {
		return v.loading;
	}

	public static void setRefreshing(CListGridImgTxtView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	/**
	 * Not checked against pageCount here.
	 */
	public static void nextPage(CListGridImgTxtView v) {
		v.page++;
	}

	public static Dialog getLoadingDialog(CListGridImgTxtView v) {
		return v.loadingDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView v) {
		return v.loadTask;
	}
}
