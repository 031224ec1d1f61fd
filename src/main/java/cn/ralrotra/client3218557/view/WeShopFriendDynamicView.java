/*
 * Shows the friend feed in a paged list that starts from the first page passed to bindData. A
 * reload row and the list's next-page callback each start a background task on a new thread. Both
 * share one loading flag, so only one load runs at a time, and the tasks reach the items, paging
 * and adapter through the static accessors. The flag stays set until onLoadComplete clears it.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.PagedListView;
import unnamed.DynamicLoadTask;
import unnamed.DynamicPageTask;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;

/** The friend feed: its first page, the next one as the list is scrolled to the end, and reload. */
public class WeShopFriendDynamicView extends LinearLayout {
	private BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int pageIndex, pageCount;
	/**
	 * Set by both the reload and the next-page paths and cleared only by onLoadComplete; if a task
	 * never calls it, no further load starts.
	 */
	private boolean loading;
	private PagedListView listView;
	private final ArrayList items = new ArrayList();
	private FriendDynamicAdapter adapter;

	public WeShopFriendDynamicView(Context context) {
		super(context);
	}

	public void bindData(BaseActivity activity, FriendDynamicList list) {
		this.activity = activity;
		setOrientation(VERTICAL);
		TextView reload = new TextView(activity);
		reload.setText(R.string.weshop_reload);
		// These padding values are in pixels.
		reload.setPadding(12, 12, 12, 12);
		reload.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!loading) {
					loading = true;
					new Thread(new DynamicLoadTask(WeShopFriendDynamicView.this)).start();
				}
			}
		});
		addView(reload);
		pageIndex = list.paging.currentPage;
		pageCount = list.paging.pageCount;
		items.addAll(list.items);
		adapter = new FriendDynamicAdapter(this, items);
		listView = new PagedListView(activity);
		// Marks the end when the current page has reached the count; for example, page 3 of 3
		// gives true.
		listView.isLastPage = pageIndex >= pageCount;
		listView.setAdapter(adapter);
		listView.setNextPage(new Runnable() {
			public void run() {
				// Does nothing while a load runs or when no page is left; from page 1 of 3 it
				// moves to 2.
				if (!loading && pageIndex < pageCount) {
					loading = true;
					// Incremented before the task starts, so the task reads the new index through
					// getPageIndex.
					pageIndex++;
					new Thread(new DynamicPageTask(WeShopFriendDynamicView.this)).start();
				}
			}
		});
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopFriendDynamicView v) {
		return v.handler;
	}

	public static int getPageIndex(WeShopFriendDynamicView v) {
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopFriendDynamicView v, int index) {
		v.pageIndex = index;
	}

	public static int getPageCount(WeShopFriendDynamicView v) {
		return v.pageCount;
	}

	public static void setPageCount(WeShopFriendDynamicView v, int count) {
		v.pageCount = count;
	}

	public static PagedListView getListView(WeShopFriendDynamicView v) {
		return v.listView;
	}

	public static ArrayList getItems(WeShopFriendDynamicView v) {
		return v.items;
	}

	public static void appendItems(WeShopFriendDynamicView v, ArrayList more) {
		// Adds to the same list the adapter was built with; the adapter still has to be told the
		// data changed.
		v.items.addAll(more);
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView v) {
		return v.adapter;
	}

	/** A load ended: the next may start. */
	public static void onLoadComplete(WeShopFriendDynamicView v) {
		// This is the only place the flag is cleared, which lets reload and next-page start again.
		v.loading = false;
	}
}
