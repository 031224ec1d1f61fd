/*
 * Shows the user's orders in a list that loads page by page on a background thread. bind builds a
 * home button and a list with a loading footer, then starts the load task. The load task and the
 * scroll listener reach this view's state only through the static accessors, such as the page
 * index, the total pages, the last position and the loading flag. When a page arrives, showOrders
 * records the page count and posts OrderListUpdater to the main thread, so the list changes on the
 * UI thread.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.AdapterOptions;
import unnamed.MyOrderAdapter;
import unnamed.MyOrderHomeClickListener;
import unnamed.MyOrderScrollListener;
import unnamed.OrderGroup;
import unnamed.OrderInfo;
import unnamed.OrderListResult;
import unnamed.OrderListUpdater;
import unnamed.OrderLoadTask;

/** My orders, 20 a page, more when the list is scrolled to its end. */
public class WeShopMyOrderView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread even when it is
	 * posted from the loading thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private OrderListResult orderResult;
	private ArrayList<OrderGroup> orders = new ArrayList<OrderGroup>();
	private MyOrderAdapter adapter;
	/**
	 * The scroll listener is wrapped in these options and set on the list in bind. It is given
	 * this view so that it can read and move the paging state.
	 */
	private AdapterOptions options = new AdapterOptions(new MyOrderScrollListener(this));
	private ListView list;
	private TextView loadingFooter;
	/**
	 * Pages count from 1, and decrementPage never takes this below 1. totalPages also starts at 1
	 * until showOrders copies the server's count.
	 */
	private int pageIndex = 1;
	private int totalPages = 1;
	/**
	 * Starts at -1, before setLastPosition records any position.
	 */
	private int lastPosition = -1;
	private boolean loading;
	private Runnable loadTask = new OrderLoadTask(this);

	public WeShopMyOrderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WeShopMyOrderView bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		Button home = new Button(activity);
		home.setText(R.string.order_home);
		home.setOnClickListener(new MyOrderHomeClickListener(this));
		addView(home);
		list = new ListView(activity);
		loadingFooter = new TextView(activity);
		loadingFooter.setText(R.string.loading);
		list.addFooterView(loadingFooter);
		list.setOnScrollListener(options);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The first load starts only after the home button, the list and its footer have been
		// built and added.
		new Thread(loadTask).start();
		return this;
	}

	/** Opens the detail of an order. */
	public void showOrder(OrderInfo order) {
		// The order's id travels as the item's sourceId to ActionRouter.route, with no extra
		// argument.
		ActionItem item = new ActionItem();
		item.actionType = 243;
		item.sourceId = order.id;
		ActionRouter.route(activity, item, null);
	}

	public static BaseActivity getActivity(WeShopMyOrderView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopMyOrderView v) {
		return v.handler;
	}

	public static OrderListResult getOrderResult(WeShopMyOrderView v) {
		return v.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView v, OrderListResult result) {
		v.orderResult = result;
	}

	public static ArrayList<OrderGroup> getOrders(WeShopMyOrderView v) {
		return v.orders;
	}

	public static MyOrderAdapter getAdapter(WeShopMyOrderView v) {
		return v.adapter;
	}

	public static void setAdapter(WeShopMyOrderView v, MyOrderAdapter adapter) {
		v.adapter = adapter;
	}

	public static AdapterOptions getAdapterOptions(WeShopMyOrderView v) {
		return v.options;
	}

	public static ListView getListView(WeShopMyOrderView v) {
		return v.list;
	}

	/** Shows while a page loads. */
	public static View getLoadingFooter(WeShopMyOrderView v) {
		return v.loadingFooter;
	}

	public static int getPageIndex(WeShopMyOrderView v) {
		return v.pageIndex;
	}

	public static void incrementPage(WeShopMyOrderView v) {
		v.pageIndex++;
	}

	/** A page that failed to load is asked for again by the next scroll. */
	public static void decrementPage(WeShopMyOrderView v) {
		// At page 1 this does nothing, so a failed first page is asked for again as page 1.
		if (v.pageIndex > 1)
			v.pageIndex--;
	}

	public static int getTotalPages(WeShopMyOrderView v) {
		return v.totalPages;
	}

	public static int getLastPosition(WeShopMyOrderView v) {
		return v.lastPosition;
	}

	public static void setLastPosition(WeShopMyOrderView v, int position) {
		v.lastPosition = position;
	}

	public static boolean isLoading(WeShopMyOrderView v) {
		return v.loading;
	}

	public static void setLoading(WeShopMyOrderView v, boolean loading) {
		v.loading = loading;
	}

	public static Runnable getLoadTask(WeShopMyOrderView v) {
		return v.loadTask;
	}

	/** Called on the loading thread: the page goes to the list on the UI thread. */
	public static void showOrders(WeShopMyOrderView v) {
		// orderResult must already hold the new page, set through setOrderResult, because its
		// totalPages is read here before the UI update is posted.
		v.totalPages = v.orderResult.totalPages;
		v.handler.post(new OrderListUpdater(v));
	}

	public static void showMessage(WeShopMyOrderView v, BaseActivity activity, String message) {
		ActionRouter.showResultMessage(activity, message, null);
	}
}
