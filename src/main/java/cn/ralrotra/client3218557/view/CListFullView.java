/*
 * Shows a paged list of feed or topic rows for one action item, with loading done off the UI
 * thread. The constructor wires up the list, a hidden footer and the host activity's refresh and
 * retry callbacks, then calls reload, which resets to page 1 and starts loadTask on a new thread.
 * The paging state (page, pageCount, loading, refreshing, lastFirstVisible) is kept here, and the
 * static accessors expose it to the scroll, load and update helpers that are built with this view.
 * postUpdate is how a loaded result reaches the UI thread. Tapping a row of either kind routes its
 * action.
 */
package cn.ralrotra.client3218557.view;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.ActionResult;
import unnamed.ActionRouter;
import unnamed.FeedEntry;
import unnamed.FeedListResult;
import unnamed.ImageLoader;
import unnamed.ListFullLoadRunnable;
import unnamed.ListFullRefreshListener;
import unnamed.ListFullReloadListener;
import unnamed.ListFullScrollListener;
import unnamed.ListFullUpdateRunnable;
import unnamed.ScrollCallback;
import unnamed.TopicEntry;

/** The full list of an action's feeds or topics: scrolling to its end loads the next page. */
public class CListFullView extends LinearLayout {
	private BaseActivity hostActivity;
	private ActionItem actionItem;
	/**
	 * Pages are counted from 1; pageCount stays 1 until postUpdate copies it from a result.
	 */
	private int page = 1;
	private int pageCount = 1;
	private String params;
	private FeedListResult result;
	private boolean loading;
	private boolean loadError;
	private boolean refreshing;
	/**
	 * -1 means no scroll position has been recorded yet; reload sets it back to -1.
	 */
	private int lastFirstVisible = -1;
	private Handler uiHandler = new Handler();
	private ListView listView;
	private View footerView;
	/**
	 * A single runnable, reused by every thread that reload starts.
	 */
	private Runnable loadTask = new ListFullLoadRunnable(this);
	private ArrayList feedList = new ArrayList();
	private ArrayList topicList = new ArrayList();
	private ImageLoader imageLoader = new ImageLoader();

	public CListFullView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		hostActivity = activity;
		actionItem = item;
		params = item.actionParam;
		listView = new ListView(activity);
		// Only onScroll is passed on; scroll state changes are ignored.
		final ScrollCallback scroll = new ListFullScrollListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				scroll.onScroll(first, visible, total);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The item is read from the adapter, so both entry kinds work; any other item or a
				// null action does nothing.
				Object o = parent.getAdapter().getItem(position);
				ActionItem action = o instanceof FeedEntry ? ((FeedEntry) o).action
						: o instanceof TopicEntry ? ((TopicEntry) o).action : null;
				if (action != null)
					ActionRouter.route(hostActivity, action, null);
			}
		});
		// Height 0 with weight 1 lets the list take all the room the footer leaves.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		TextView footer = new TextView(activity);
		footer.setText(R.string.content_loading_more);
		footer.setVisibility(GONE);
		footerView = footer;
		addView(footer);
		// Replaces whatever callbacks the activity held before, so the last view built with that
		// activity receives them.
		activity.refreshCallback = new ListFullRefreshListener(this);
		activity.retryCallback = new ListFullReloadListener(this);
		// The first page starts loading as soon as the view is built.
		reload(this);
	}

	public static void setLoading(CListFullView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isLoading(CListFullView v) {
		return v.loading;
	}

	public static BaseActivity getHostActivity(CListFullView v) {
		return v.hostActivity;
	}

	public static ActionItem getActionItem(CListFullView v) {
		return v.actionItem;
	}

	public static int getPage(CListFullView v) {
		return v.page;
	}

	public static int getPageCount(CListFullView v) {
		return v.pageCount;
	}

	/**
	 * Not checked against pageCount here.
	 */
	public static void nextPage(CListFullView v) {
		v.page++;
	}

	public static String getParams(CListFullView v) {
		return v.params;
	}

	public static void setResult(CListFullView v, FeedListResult result) {
		v.result = result;
	}

	public static FeedListResult getResult(CListFullView v) {
		return v.result;
	}

	public static void setLoadError(CListFullView v, boolean error) {
		v.loadError = error;
	}

	public static Handler getUiHandler(CListFullView v) {
		return v.uiHandler;
	}

	/** From the loading thread: the page's rows are shown on the UI thread. */
	public static void postUpdate(CListFullView v) {
		// Needs setResult to have run first, because a null result throws here. pageCount is
		// written on the calling thread, and the rows are then applied on the UI thread.
		v.pageCount = v.result.pageCount;
		v.uiHandler.post(new ListFullUpdateRunnable(v));
	}

	public static ListView getListView(CListFullView v) {
		return v.listView;
	}

	public static View getFooterView(CListFullView v) {
		return v.footerView;
	}

	public static void refreshComplete(CListFullView v) {
		v.refreshing = false;
	}

	/** Loads the list again from its first page. */
	public static void reload(CListFullView v) {
		v.page = 1;
		v.lastFirstVisible = -1;
		v.refreshing = true;
		// Each call starts a new thread on the shared loadTask.
		new Thread(v.loadTask).start();
	}

	public static int getLastFirstVisible(CListFullView v) {
		return v.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListFullView v, int first) {
		v.lastFirstVisible = first;
	}

	public static void setRefreshing(CListFullView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static boolean isRefreshing(CListFullView v) {
		return v.refreshing;
	}

	public static Runnable getLoadTask(CListFullView v) {
		return v.loadTask;
	}

	public static ArrayList getFeedList(CListFullView v) {
		return v.feedList;
	}

	public static ArrayList getTopicList(CListFullView v) {
		return v.topicList;
	}

	public static ImageLoader getImageLoader(CListFullView v) {
		return v.imageLoader;
	}

	/** A failed page: the list can load again. */
	public void showFailure(ActionResult result) {
		// The flags are cleared and the footer is hidden, but page is kept, so the next load tries
		// the same page again.
		loading = false;
		refreshing = false;
		footerView.setVisibility(GONE);
	}
}
