/*
 * Shows the user's conversations in a list filled by a background task started in bind. The task
 * stores its reply with setResult and calls finishLoading, which keeps the page count, posts the
 * row update to the UI thread and clears the loading flag. The scroll listener, wrapped in
 * AdapterOptions, reaches the paging state through the static accessors to ask for more. Two date
 * formats turn a full timestamp into a short month-day time.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.MessageLastActivityResultListener;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastDialogDismissListener;
import unnamed.MessageLastLoadTask;
import unnamed.MessageLastResult;
import unnamed.MessageLastScrollListener;
import unnamed.MessageLastUpdateTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** The user's conversations, 20 a page and more on scroll; a row opens the chat. */
public class WeShopMessageLastListView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	private ListView listView;
	private MessageLastAdapter adapter;
	/**
	 * The scroll listener is wrapped in AdapterOptions, and that wrapper is what the list gets as
	 * its scroll listener.
	 */
	private AdapterOptions adapterOptions;
	/**
	 * Shared with the load and update tasks through getItems.
	 */
	private ArrayList items = new ArrayList();
	private MessageLastResult result;
	private int pageIndex = 1;
	/**
	 * Stays 1 until a reply with paging info arrives.
	 */
	private int totalPages = 1;
	private boolean loading;
	private View loadingView;
	private MessageLastLoadTask loadTask;
	/**
	 * Reads full timestamps with seconds; outputDateFormat writes them as month-day hour:minute,
	 * without year or seconds.
	 */
	private DateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private DateFormat outputDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	public WeShopMessageLastListView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		inflate(activity, R.layout.shop_message_list, this);
		listView = (ListView) findViewById(R.id.message_last_list);
		loadingView = findViewById(R.id.message_last_loading);
		adapterOptions = new AdapterOptions(new MessageLastScrollListener(this));
		listView.setOnScrollListener(adapterOptions);
		// Replaces any result listener the activity already had.
		activity.resultListener = new MessageLastActivityResultListener(this);
		loadTask = new MessageLastLoadTask(this);
		// The loading flag is not set before this first load.
		new Thread(loadTask).start();
	}

	public static BaseActivity getActivity(WeShopMessageLastListView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopMessageLastListView v) {
		return v.handler;
	}

	public static ListView getListView(WeShopMessageLastListView v) {
		return v.listView;
	}

	public static MessageLastAdapter getAdapter(WeShopMessageLastListView v) {
		return v.adapter;
	}

	public static void setAdapter(WeShopMessageLastListView v, MessageLastAdapter adapter) {
		v.adapter = adapter;
	}

	public static AdapterOptions getAdapterOptions(WeShopMessageLastListView v) {
		return v.adapterOptions;
	}

	public static List getItems(WeShopMessageLastListView v) {
		return v.items;
	}

	public static MessageLastResult getResult(WeShopMessageLastListView v) {
		return v.result;
	}

	public static void setResult(WeShopMessageLastListView v, MessageLastResult result) {
		v.result = result;
	}

	public static int getPageIndex(WeShopMessageLastListView v) {
		return v.pageIndex;
	}

	public static void setPageIndex(WeShopMessageLastListView v, int index) {
		v.pageIndex = index;
	}

	public static int getTotalPages(WeShopMessageLastListView v) {
		return v.totalPages;
	}

	/**
	 * Moves to the next page without starting a load.
	 */
	public static void incrementPage(WeShopMessageLastListView v) {
		v.pageIndex++;
	}

	public static boolean isLoading(WeShopMessageLastListView v) {
		return v.loading;
	}

	public static void setLoading(WeShopMessageLastListView v, boolean loading) {
		v.loading = loading;
	}

	public static View getLoadingView(WeShopMessageLastListView v) {
		return v.loadingView;
	}

	public static MessageLastLoadTask getLoadTask(WeShopMessageLastListView v) {
		return v.loadTask;
	}

	public static DateFormat getInputDateFormat(WeShopMessageLastListView v) {
		return v.inputDateFormat;
	}

	public static DateFormat getOutputDateFormat(WeShopMessageLastListView v) {
		return v.outputDateFormat;
	}

	/** A page came in: its paging is kept and its rows are shown on the UI thread. */
	public static void finishLoading(WeShopMessageLastListView v) {
		// A reply without pageInfo leaves the last known count; one with a page count of 5 sets
		// totalPages to 5.
		if (v.result.pageInfo != null)
			v.totalPages = v.result.pageInfo.pageCount;
		v.handler.post(new MessageLastUpdateTask(v));
		// Cleared right after the post, so it is already false before the update task runs on the
		// UI thread.
		v.loading = false;
	}

	public static void showErrorMessage(WeShopMessageLastListView v, BaseActivity activity, String message) {
		// The OK button is wired to a dismiss listener that holds this view.
		new AlertDialog.Builder(activity).setTitle(R.string.title_info).setMessage(message)
				.setPositiveButton(R.string.ok, new MessageLastDialogDismissListener(v)).show();
	}
}
