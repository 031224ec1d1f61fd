/*
 * Loads one order's detail on a background thread and shows it as a list plus a row of action
 * buttons. bind records the order id in the activity's arguments, builds the list and the button
 * bar, registers a result listener and starts the loader. The loader and the listeners reach the
 * page through static accessors. The detail must be stored with setDetail before onDetailLoaded is
 * called, because the runnable it posts reads detail on the UI thread.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailAltActionListener;
import unnamed.OrderDetailData;
import unnamed.OrderDetailLoader;
import unnamed.OrderDetailResultListener;
import unnamed.OrderDetailSecondaryActionListener;
import unnamed.WeShopOrderDetailAdapter;

/** An order's detail: its goods, the sums, and a button for each of its actions. */
public class WeShopOrderDetailPage extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Bound to the main looper, so onDetailLoaded's work runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private OrderDetailData detail;
	private Runnable loadTask = new OrderDetailLoader(this);
	private ListView list;
	private LinearLayout buttons;

	public WeShopOrderDetailPage(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WeShopOrderDetailPage bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		// Set from the item's sourceId before the load thread starts.
		activity.arguments.id = item.sourceId;
		list = new ListView(activity);
		// A height of 0 with weight 1 gives the list all the space the button bar does not use.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		buttons = new LinearLayout(activity);
		addView(buttons);
		activity.addResultListener(new OrderDetailResultListener(this));
		new Thread(loadTask).start();
		return this;
	}

	/** Called on the loading thread: the detail shows on the UI thread. */
	public void onDetailLoaded() {
		handler.post(new Runnable() {
			public void run() {
				list.setAdapter(new WeShopOrderDetailAdapter(WeShopOrderDetailPage.this, activity, detail));
				// Cleared so that a second load replaces the buttons rather than adding more.
				buttons.removeAllViews();
				for (int i = 0; i < detail.actions.size(); i++) {
					ActionItem action = (ActionItem) detail.actions.get(i);
					Button b = new Button(activity);
					b.setText(action.title);
					// The first action gets a listener holding that action, the second gets a
					// listener with no action, and every later one gets an alt listener with its
					// own action.
					b.setOnClickListener(i == 0 ? new OrderDetailActionListener(WeShopOrderDetailPage.this, action)
							: i == 1 ? new OrderDetailSecondaryActionListener(WeShopOrderDetailPage.this)
									: new OrderDetailAltActionListener(WeShopOrderDetailPage.this, action));
					buttons.addView(b);
				}
			}
		});
	}

	public static BaseActivity getHostActivity(WeShopOrderDetailPage p) {
		return p.activity;
	}

	public static OrderDetailData getDetail(WeShopOrderDetailPage p) {
		return p.detail;
	}

	public static void setDetail(WeShopOrderDetailPage p, OrderDetailData detail) {
		p.detail = detail;
	}

	public static Handler getUiHandler(WeShopOrderDetailPage p) {
		return p.handler;
	}

	public static void showError(WeShopOrderDetailPage p, BaseActivity activity, String message) {
		ActionRouter.showResultMessage(activity, message, null);
	}

	public static Runnable getLoadTask(WeShopOrderDetailPage p) {
		return p.loadTask;
	}
}
