/*
 * Runs a buy-now screen: it loads the offer, lets the user pick a quantity and a coupon, and shows
 * the total the server prices. bind fetches the offer on a background thread and show builds the
 * views on the UI thread, ending with a first price request. Each dialog edits choice and calls
 * reprice, which sends a copy to the single pricing thread. showPriced then settles choice to the
 * last accepted copy and redraws the range, the coupon and the total. Price tasks and listeners
 * reach the view's data and discounts through the static accessors.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.MyRange;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.DialogDismissClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.HttpClient;
import unnamed.OrderRepriceTask;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitData;
import unnamed.OrderSubmitResult;
import unnamed.PriceInfo;
import unnamed.RangeSelectClickListener;
import unnamed.ServerConfig;
import unnamed.SubmitChoice;

/** Buy now: the goods, how many (a range), a coupon, the total, and the way to the checkout. */
public class WeShopOrderSubmitView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	/** Prices are asked one after the other, so the last choice's answer is the one that stays. */
	private java.util.concurrent.Executor pricing = java.util.concurrent.Executors.newSingleThreadExecutor();
	private OrderSubmitData orderData;
	/** The choice on the screen, and the last one the server accepted (a refused one goes back to it). */
	private SubmitChoice choice, accepted;
	private TextView rangeText, couponText, promotionText, totalView;
	/**
	 * totalPrice is price times range, less both discounts, as of the last showPriced. After that,
	 * applyDiscount and revertDiscount move it.
	 */
	private double totalPrice, promotionDiscount, couponDiscount;

	public WeShopOrderSubmitView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WeShopOrderSubmitView bind(final BaseActivity activity, final ActionItem item) {
		this.activity = activity;
		// The offer loads off the UI thread, and the request carries the action's own parameters.
		new Thread(new Runnable() {
			public void run() {
				try {
					final OrderSubmitData data = new OrderSubmitData(HttpClient.request(activity, ServerConfig.getServerUrl(activity, "")
							+ "/weshop/order/WsOrderSubmitShow." + ServerConfig.extension + "?" + item.actionParam
							+ ServerConfig.getCommonParams(activity), 0, false, true));
					handler.post(new Runnable() {
						public void run() {
							show(data);
						}
					});
				} catch (Exception e) {
					ApiClient.logError("WeShopOrderSubmitView", "load", e);
				}
			}
		}).start();
		return this;
	}

	private void show(OrderSubmitData data) {
		// A refusal shows the message and builds nothing, so orderData and choice stay null.
		if (!data.status.success) {
			showError(this, activity, data.status.message);
			return;
		}
		orderData = data;
		// The choice starts at the offer's count.
		choice = new SubmitChoice(this, data.count);
		PriceInfo price = new PriceInfo(this);
		price.code = data.currency;
		price.amount = String.format("%.2f", data.price);
		text(R.id.submit_name).setText(data.name + "  " + price.getText());
		rangeText = text(R.id.submit_range);
		rangeText.setText(String.format(getResources().getString(R.string.order_range_label), data.count));
		rangeText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showRangeDialog();
			}
		});
		couponText = text(R.id.submit_coupon);
		couponText.setText(R.string.user_savings_hint);
		// The label is set before the copy, so the first accepted choice already carries the hint
		// and a refused first answer restores it.
		choice.couponLabel = couponText.getText();
		accepted = choice.copy();
		couponText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showCouponDialog();
			}
		});
		promotionText = text(R.id.submit_promotion);
		totalView = text(R.id.submit_total);
		Button submit = new Button(activity);
		submit.setId(R.id.submit_button);
		submit.setText(R.string.weshop_order_cart_submit);
		submit.setOnClickListener(new OrderSubmitClickListener(this));
		addView(submit);
		// The first price request goes out only once every view it updates exists.
		reprice();
	}

	private TextView text(int id) {
		TextView t = new TextView(activity);
		t.setId(id);
		addView(t);
		return t;
	}

	private void showRangeDialog() {
		// Remembered so that the dismiss listener can tell whether OK changed the range.
		final int before = choice.selectedRange;
		Dialog dialog = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(VERTICAL);
		MyRange range = new MyRange(activity);
		range.setMaxValue(orderData.max);
		MyRange.getEditText(range).setText(String.valueOf(before));
		layout.addView(range);
		Button ok = new Button(activity);
		ok.setId(R.id.range_ok);
		ok.setText(R.string.ok);
		ok.setOnClickListener(new RangeSelectClickListener(this, dialog, range));
		layout.addView(ok);
		Button cancel = new Button(activity);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
		layout.addView(cancel);
		dialog.setContentView(layout);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				// Cancel, or an unchanged value, sends no request. A dismiss with a new range
				// reprices once.
				if (choice.selectedRange != before)
					reprice();
			}
		});
		dialog.show();
	}

	private void showCouponDialog() {
		ListView list = new ListView(activity);
		list.setAdapter(new OrderSubmitAdapter(this, activity, orderData.coupons));
		final Dialog dialog = new AlertDialog.Builder(activity).setView(list)
				.setNegativeButton(R.string.cancel, new DismissDialogClickListener(this)).show();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A coupon of type 0 means no coupon and sets the id to -1.
				choice.couponId = orderData.coupons.get(position).type == 0 ? -1 : orderData.coupons.get(position).id;
				// The label is copied from the clicked row's view, so the field shows what that
				// row showed.
				couponText.setText(choice.couponLabel = ((TextView) view.findViewById(R.id.ti_savings)).getText());
				dialog.dismiss();
				reprice();
			}
		});
	}

	/** The server prices the choice; the total shows with its answer (showPriced). */
	private void reprice() {
		// A copy is sent, so changes to choice while the request runs do not alter what is priced.
		pricing.execute(new OrderRepriceTask(choice.copy()));
	}

	/**
	 * The server's answer to a choice: an accepted one is kept, a refused one gives way to the last
	 * accepted. That choice shows, with the goods' sum less the discounts held (an accepted answer's
	 * own discounts are swapped in next).
	 */
	public static void showPriced(WeShopOrderSubmitView p, SubmitChoice asked, boolean ok) {
		if (ok)
			p.accepted = asked;
		// Copied field by field so that choice stays the same object that the dialogs and
		// getRangeData hand out.
		p.choice.selectedRange = p.accepted.selectedRange;
		p.choice.couponId = p.accepted.couponId;
		p.choice.couponLabel = p.accepted.couponLabel;
		p.rangeText.setText(String.format(p.getResources().getString(R.string.order_range_label), p.choice.selectedRange));
		p.couponText.setText(p.choice.couponLabel);
		// Example: a price of 12.5, a range of 3, a promotion of 2 and a coupon of 5 give 37.5 - 7
		// = 30.50. The discounts used are whatever was set before this call.
		p.totalPrice = p.orderData.price * p.choice.selectedRange - p.promotionDiscount - p.couponDiscount;
		p.totalView.setText(getCurrencySymbol(p) + String.format("%.2f", p.totalPrice));
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView p) {
		return p.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView p) {
		return p.handler;
	}

	public static OrderSubmitData getOrderData(WeShopOrderSubmitView p) {
		return p.orderData;
	}

	public static SubmitChoice getRangeData(WeShopOrderSubmitView p) {
		return p.choice;
	}

	public static TextView getRangeTextView(WeShopOrderSubmitView p) {
		return p.rangeText;
	}

	public static void updatePromotion(WeShopOrderSubmitView p, OrderSubmitResult result) {
		// The promotion is shown only when its count is above zero; otherwise the text is cleared.
		p.promotionText.setText(result.promotion.count > 0 ? p.activity.getString(R.string.order_promotion,
				result.promotion.price.value) : "");
	}

	public static double getPromotionDiscount(WeShopOrderSubmitView p) {
		return p.promotionDiscount;
	}

	public static void setPromotionDiscount(WeShopOrderSubmitView p, double discount) {
		p.promotionDiscount = discount;
	}

	public static double getCouponDiscount(WeShopOrderSubmitView p) {
		return p.couponDiscount;
	}

	public static void setCouponDiscount(WeShopOrderSubmitView p, double discount) {
		p.couponDiscount = discount;
	}

	public static void revertDiscount(WeShopOrderSubmitView p, double discount) {
		// Changes only the number. totalView keeps its text until showPriced or a caller sets it.
		p.totalPrice += discount;
	}

	public static void applyDiscount(WeShopOrderSubmitView p, double discount) {
		p.totalPrice -= discount;
	}

	public static double getTotalPrice(WeShopOrderSubmitView p) {
		return p.totalPrice;
	}

	public static TextView getTotalView(WeShopOrderSubmitView p) {
		return p.totalView;
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView p) {
		return p.orderData.currency;
	}

	public static void showError(WeShopOrderSubmitView p, BaseActivity activity, String message) {
		ActionRouter.showResultMessage(activity, message, null);
	}
}
