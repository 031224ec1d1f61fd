/*
 * Shows parcel tracking: a row of tab buttons, an elapsed-time line and a list fed by an adapter
 * that starts empty. bind shows the loading dialog and runs the tab listener for the given item at
 * once, so the first load starts without a tap. Outside code redraws the tabs with showTabs and
 * reaches the adapter, date format, dialog and last day, month and year through the static
 * accessors.
 */
package cn.ralrotra.client3218557.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticItemClickListener;

/** A parcel's tracking: a tab per parcel, its steps with their dates and times, the time it took. */
public class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Dialog loadingDialog;
	private LinearLayout tabBar;
	private TextView elapsed;
	private LogisticAdapter adapter;
	/**
	 * Pattern of year-month-day with 24-hour time, shared with outside code through getDateFormat.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Start at 0 and change only through the setters below.
	 */
	private int lastYear, lastMonth, lastDay;

	public WeShopLogisticView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WeShopLogisticView bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		tabBar = new LinearLayout(activity);
		addView(tabBar);
		elapsed = new TextView(activity);
		addView(elapsed);
		ListView list = new ListView(activity);
		// Starts with an empty list; rows arrive later through getAdapter.
		adapter = new LogisticAdapter(this, activity, new ArrayList());
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		List<ActionItem> tabs = new ArrayList<ActionItem>();
		// Only the given parcel is in the tab list at first.
		tabs.add(item);
		// Shown before the click call below, since that call may start the load that later
		// dismisses the dialog.
		loadingDialog.show();
		// Runs the tab's click listener by hand with a null view to load the first parcel.
		new LogisticItemClickListener(this, tabs, item).onClick(null);
		return this;
	}

	/** Draws a tab per parcel; the chosen one is marked. */
	public void showTabs(List tabs, LinearLayout bar) {
		// Cleared first, so redrawing does not stack a second row of tabs.
		bar.removeAllViews();
		for (int i = 0; i < tabs.size(); i++) {
			ActionItem tab = (ActionItem) tabs.get(i);
			Button b = new Button(activity);
			b.setText(tab.title);
			b.setSelected(tab.selected);
			// Each tab's listener gets the full list, so a tap can change which tab is marked and
			// redraw the bar.
			b.setOnClickListener(new LogisticItemClickListener(this, tabs, tab));
			bar.addView(b);
		}
	}

	public static LinearLayout getTabBar(WeShopLogisticView v) {
		return v.tabBar;
	}

	public static Dialog getLoadingDialog(WeShopLogisticView v) {
		return v.loadingDialog;
	}

	public static BaseActivity getActivity(WeShopLogisticView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopLogisticView v) {
		return v.handler;
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView v) {
		return v.adapter;
	}

	public static DateFormat getDateFormat(WeShopLogisticView v) {
		return v.dateFormat;
	}

	public static TextView getElapsedView(WeShopLogisticView v) {
		return v.elapsed;
	}

	public static int getLastYear(WeShopLogisticView v) {
		return v.lastYear;
	}

	public static void setLastYear(WeShopLogisticView v, int year) {
		v.lastYear = year;
	}

	public static int getLastMonth(WeShopLogisticView v) {
		return v.lastMonth;
	}

	public static void setLastMonth(WeShopLogisticView v, int month) {
		v.lastMonth = month;
	}

	public static int getLastDay(WeShopLogisticView v) {
		return v.lastDay;
	}

	public static void setLastDay(WeShopLogisticView v, int day) {
		v.lastDay = day;
	}

	public static void showMessage(WeShopLogisticView v, BaseActivity activity, String message) {
		// The view argument is not used; the message goes to ActionRouter with null as the last
		// argument.
		ActionRouter.showResultMessage(activity, message, null);
	}
}
