/*
 * Builds the checkout of a cart and keeps its sums up to date as the user changes it. bind lays
 * out the receiver block, the goods list, a remark box per shop, the total and the submit button,
 * registers the receiver result listener, and loads the cart on a background thread. show then
 * fills several lists in the same shop order (shopIds, shopGroups, itemGroups, couponStates,
 * remarks and remarkEdits) plus maps keyed by shop id, so one shop position indexes all of them.
 * Quantity edits, coupon dialogs and submit listeners change the shared total, discount and extra
 * cost through the static accessors, and showTotal draws the price from those three.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.CartAddressClickListener;
import unnamed.CartDialogDismissListener;
import unnamed.CartEntry;
import unnamed.CartInfo;
import unnamed.CartItem;
import unnamed.CartItemState;
import unnamed.CartRemark;
import unnamed.CartSubmitClickListener;
import unnamed.CartSummaryAdapter;
import unnamed.CouponInfo;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartItemClickListener;
import unnamed.ReceiverAddressClickListener;
import unnamed.ReceiverResultListener;
import unnamed.ServerConfig;

/**
 * The checkout of the cart: its goods by shop with each shop's promotions, the receiver, the
 * freight and the total, and the submit button.
 */
public class WeShopOrderCartView extends LinearLayout {
	/**
	 * Entries and coupons by shop id. If a shop id is seen twice, these maps keep only the later
	 * shop's lists, while the position lists hold both.
	 */
	public HashMap<Integer, ArrayList<CartEntry>> entries = new HashMap<Integer, ArrayList<CartEntry>>();
	public HashMap<Integer, ArrayList<CouponInfo>> coupons = new HashMap<Integer, ArrayList<CouponInfo>>();
	/** The coupons of each shop, by the shop's position. */
	public ArrayList<ArrayList<CouponInfo>> itemGroups = new ArrayList<ArrayList<CouponInfo>>();
	/**
	 * One state per shop, in shop order, holding the coupon the server sent as selected.
	 */
	public ArrayList<CartItemState> couponStates = new ArrayList<CartItemState>();
	public ArrayList<CartRemark> remarks = new ArrayList<CartRemark>();
	public ArrayList<ArrayList<CartEntry>> shopGroups = new ArrayList<ArrayList<CartEntry>>();
	private ArrayList<Integer> shopIds = new ArrayList<Integer>();
	private ArrayList<EditText> remarkEdits = new ArrayList<EditText>();
	/**
	 * Every goods row of all shops in one list. The adapter is given this same list, so showSums
	 * refills it in place.
	 */
	private ArrayList<CartItem> items = new ArrayList<CartItem>();
	private BaseActivity activity;
	private CartInfo cartInfo;
	private Dialog loadingDialog;
	private Handler handler = new Handler(Looper.getMainLooper());
	/** Quantity edits go to the server one after the other, so their answers come in that order. */
	private java.util.concurrent.Executor editing = java.util.concurrent.Executors.newSingleThreadExecutor();
	private OrderCartAdapter adapter;
	private ListView list;
	private LinearLayout remarkLayout;
	private TextView receiverName, receiverAddress, addReceiver, priceView;
	private ReceiverResultListener receiverListener;
	private long receiverId;
	private int lastFreightReceiverId;
	private int selectedCouponId = -1;
	private String sellerComments = "", couponParams = "";
	/**
	 * totalPrice is the goods' sum from the server. discount is the server's discount plus
	 * whatever coupon changes add or remove. extraCost is added on top, and showTotal shows
	 * totalPrice - discount + extraCost.
	 */
	private double totalPrice, discount, extraCost;

	public WeShopOrderCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WeShopOrderCartView bind(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		LinearLayout receiver = new LinearLayout(activity);
		receiver.setOrientation(VERTICAL);
		addReceiver = text(receiver, activity.getString(R.string.weshop_order_cart_add_receiver));
		receiverName = text(receiver, "");
		receiverAddress = text(receiver, "");
		receiverName.setVisibility(GONE);
		receiverAddress.setVisibility(GONE);
		addView(receiver);
		list = new ListView(activity);
		// A height of 0 with weight 1 lets the goods list take the space left over by the receiver
		// block, the remarks, the price and the button.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		remarkLayout = new LinearLayout(activity);
		remarkLayout.setOrientation(VERTICAL);
		addView(remarkLayout);
		priceView = text(this, "");
		Button submit = new Button(activity);
		submit.setText(R.string.weshop_order_cart_submit);
		submit.setOnClickListener(new CartSubmitClickListener(this));
		addView(submit);
		receiverListener = new ReceiverResultListener(this);
		// Registered with the activity so that a receiver chosen later comes back here. show also
		// feeds the cart's own receiver through it.
		activity.addResultListener(receiverListener);
		// A null item loads the cart with empty parameters.
		load(item == null ? "" : item.actionParam, receiver);
		return this;
	}

	private TextView text(LinearLayout parent, String s) {
		TextView t = new TextView(activity);
		t.setText(s);
		parent.addView(t);
		return t;
	}

	private void load(final String params, final View receiver) {
		// Shown before the thread starts. Both the success path and the failure path dismiss it.
		loadingDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					final CartInfo info = ApiClient.loadCart(activity, params);
					handler.post(new Runnable() {
						public void run() {
							loadingDialog.dismiss();
							// A refused cart shows the server's message and builds nothing, so
							// cartInfo stays null.
							if (!info.status.success) {
								showMessage(WeShopOrderCartView.this, activity, info.status.message);
								return;
							}
							show(info, receiver);
						}
					});
				} catch (Exception e) {
					// A failed load is only logged, and the view stays empty.
					ApiClient.logError("WeShopOrderCartView", "load", e);
					loadingDialog.dismiss();
				}
			}
		}).start();
	}

	/** Fills the lists of each shop and the rows from the cart. */
	private void show(CartInfo info, View receiver) {
		cartInfo = info;
		totalPrice = info.goodsAmount;
		// The starting discount is the server's own. Coupon changes then add to or subtract from
		// it.
		discount = info.discount;
		for (int i = 0; i < info.shops.length(); i++) {
			JSONObject shop = info.shops.optJSONObject(i);
			// optInt gives 0 for a shop that has no shopId.
			int shopId = shop.optInt("shopId");
			ArrayList<CartEntry> shopEntries = new ArrayList<CartEntry>();
			JSONArray a = shop.optJSONArray("entries");
			for (int j = 0; a != null && j < a.length(); j++) {
				CartEntry entry = new CartEntry(this);
				entry.shopId = shopId;
				entry.code = a.optJSONObject(j).optString("code");
				entry.displayName = a.optJSONObject(j).optString("displayName");
				shopEntries.add(entry);
			}
			ArrayList<CouponInfo> shopCoupons = new ArrayList<CouponInfo>();
			CartItemState state = new CartItemState(this);
			state.shopId = shopId;
			a = shop.optJSONArray("coupons");
			for (int j = 0; a != null && j < a.length(); j++) {
				CouponInfo coupon = new CouponInfo(a.optJSONObject(j));
				shopCoupons.add(coupon);
				// Only a coupon marked selected with a nonzero type counts as chosen. If several
				// qualify, the last one's id stays.
				if (coupon.selected && coupon.type != 0) {
					state.selected = true;
					state.selectedId = coupon.id;
				}
			}
			CartRemark remark = new CartRemark(this);
			remark.shopId = shopId;
			EditText edit = new EditText(activity);
			edit.setHint(activity.getString(R.string.weshop_order_cart_remark, shop.optString("shopName")));
			remarkLayout.addView(edit);
			// These adds happen together for each shop, which keeps the position lists aligned.
			// prepareSubmit and the coupon dialog rely on that alignment.
			shopIds.add(shopId);
			entries.put(shopId, shopEntries);
			shopGroups.add(shopEntries);
			coupons.put(shopId, shopCoupons);
			itemGroups.add(shopCoupons);
			couponStates.add(state);
			remarks.add(remark);
			remarkEdits.add(edit);
			a = shop.optJSONArray("items");
			for (int j = 0; a != null && j < a.length(); j++)
				items.add(new CartItem(a.optJSONObject(j), info.currency));
		}
		// The adapter is made once, after every shop's items are in the list.
		adapter = new OrderCartAdapter(this, items, activity);
		list.setAdapter(adapter);
		showTotal(this);
		// A click on the receiver block goes to CartAddressClickListener when the cart carries an
		// address action, and to ReceiverAddressClickListener otherwise.
		if (info.addressAction != null)
			receiver.setOnClickListener(new CartAddressClickListener(this));
		else
			receiver.setOnClickListener(new ReceiverAddressClickListener(this));
		// A receiver sent with the cart goes through the same listener as one picked later, as an
		// Intent extra named ReceiverInfo, so both are shown the same way.
		if (info.receiver != null)
			receiverListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", info.receiver));
	}

	/** Lists a shop's promotions in the row's layout. */
	public void fillPromotionLayout(ArrayList<CartEntry> shopEntries, LinearLayout layout) {
		// Cleared first so that a reused row layout does not keep another shop's promotions.
		layout.removeAllViews();
		// Starts at index 1, so the first entry is never listed. A null or one-entry list leaves
		// the layout empty.
		for (int i = 1; shopEntries != null && i < shopEntries.size(); i++) {
			TextView t = new TextView(activity);
			t.setText(shopEntries.get(i).code + " " + shopEntries.get(i).displayName);
			layout.addView(t);
		}
	}

	/**
	 * A new quantity of goods: the server changes the cart and answers with it, whose rows and sums
	 * show; a refusal shows its message and the old count.
	 */
	public void updateQuantity(final CartItem item, final int quantity) {
		// Runs on the single editing thread, so two quick edits reach the server in the order they
		// were made.
		editing.execute(new Runnable() {
			public void run() {
				try {
					// The request names the row's itemId, the new count and the cart id, so
					// cartInfo must already be loaded.
					final CartInfo info = new CartInfo(unnamed.HttpClient.request(activity, ServerConfig.getServerUrl(activity, "")
							+ "/weshop/order/WsShopCartModify." + ServerConfig.extension + "?ItemID=" + item.itemId + "&Num=" + quantity
							+ "&CartID=" + cartInfo.cartId + ServerConfig.getCommonParams(activity), 0, false, true));
					handler.post(new Runnable() {
						public void run() {
							if (info.status.success)
								showSums(info);
							else
								showMessage(WeShopOrderCartView.this, activity, info.status.message);
							// Redrawn either way. After a refusal the items are unchanged, so the
							// row shows its old count again.
							adapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					// A failed request is only logged, and nothing is redrawn.
					ApiClient.logError("WeShopOrderCartView", "quantity", e);
				}
			}
		});
	}

	/** The server's rows and sums of the cart; the coupons chosen here stay in the discount. */
	private void showSums(CartInfo info) {
		// Rebuilt from every shop in the answer. The promotions, coupons and remarks keep what
		// show made.
		items.clear();
		for (int i = 0; i < info.shops.length(); i++) {
			JSONArray a = info.shops.optJSONObject(i).optJSONArray("items");
			for (int j = 0; a != null && j < a.length(); j++)
				items.add(new CartItem(a.optJSONObject(j), info.currency));
		}
		totalPrice = info.goodsAmount;
		// Only the change in the server's discount is applied, so coupon amounts added here stay.
		// Example: a server discount of 6 plus a coupon of 4 gives 10; an answer with a server
		// discount of 8 adds 2, making 12.
		discount += info.discount - cartInfo.discount;
		// Stored so that the next answer's change is measured from this one.
		cartInfo.discount = info.discount;
		cartInfo.orderIdentity = info.orderIdentity;
		showTotal(this);
	}

	private static void showTotal(WeShopOrderCartView v) {
		// The total never shows below zero: goods of 50, a discount of 60 and extra cost of 5 show
		// 0.00 rather than -5.00. The symbol comes from the loaded cart.
		v.priceView.setText(getCurrencySymbol(v) + String.format("%.2f", Math.max(0, v.totalPrice - v.discount + v.extraCost)));
	}

	public static void showCouponDialog(WeShopOrderCartView v, int groupId, ArrayList<CartEntry> shopEntries,
			ArrayList<CouponInfo> shopCoupons) {
		ListView options = new ListView(v.activity);
		options.setAdapter(new CartSummaryAdapter(v, v.activity, shopCoupons));
		Dialog dialog = new AlertDialog.Builder(v.activity).setTitle(R.string.weshop_order_cart_coupon).setView(options)
				.setNegativeButton(R.string.cancel, new CartDialogDismissListener(v)).create();
		// The shop's position in shopIds tells the click listener which shop's coupon state to
		// change. A shop id that is not in the list gives -1.
		options.setOnItemClickListener(new OrderCartItemClickListener(v, v.shopIds.indexOf(groupId), dialog));
		dialog.show();
	}

	/** Before a submit: the remarks as typed, and no parameters of an earlier attempt. */
	public static void prepareSubmit(WeShopOrderCartView v) {
		// Cleared because the submit steps append to these strings. Without this, a second attempt
		// would carry the first attempt's text as well.
		v.sellerComments = "";
		v.couponParams = "";
		for (int i = 0; i < v.remarks.size(); i++)
			v.remarks.get(i).remark = v.remarkEdits.get(i).getText().toString();
	}

	public static BaseActivity getActivity(WeShopOrderCartView v) {
		return v.activity;
	}

	public static CartInfo getCartInfo(WeShopOrderCartView v) {
		return v.cartInfo;
	}

	public static Dialog getLoadingDialog(WeShopOrderCartView v) {
		return v.loadingDialog;
	}

	public static Handler getHandler(WeShopOrderCartView v) {
		return v.handler;
	}

	public static void showMessage(WeShopOrderCartView v, BaseActivity activity, String message) {
		ActionRouter.showResultMessage(activity, message, null);
	}

	public static String getCartId(WeShopOrderCartView v) {
		// Fails before the cart has loaded, since cartInfo is null until then.
		return v.cartInfo.cartId;
	}

	public static long getReceiverId(WeShopOrderCartView v) {
		return v.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView v, long id) {
		v.receiverId = id;
		// A receiver is created when the cart had none, so the id has somewhere to go.
		if (v.cartInfo.receiver == null)
			v.cartInfo.receiver = new unnamed.ReceiverInfo();
		// The id is held as a long here but narrowed to an int in the cart's receiver.
		v.cartInfo.receiver.id = (int) id;
	}

	public static int getLastFreightReceiverId(WeShopOrderCartView v) {
		return v.lastFreightReceiverId;
	}

	public static void setLastFreightReceiverId(WeShopOrderCartView v, int id) {
		v.lastFreightReceiverId = id;
	}

	public static void appendSellerComment(WeShopOrderCartView v, String s) {
		v.sellerComments += s;
	}

	public static void appendCouponParam(WeShopOrderCartView v, String s) {
		v.couponParams += s;
	}

	public static String getSellerComments(WeShopOrderCartView v) {
		return v.sellerComments;
	}

	public static String getCouponParams(WeShopOrderCartView v) {
		return v.couponParams;
	}

	public static OrderCartAdapter getCartAdapter(WeShopOrderCartView v) {
		return v.adapter;
	}

	public static TextView getPriceView(WeShopOrderCartView v) {
		return v.priceView;
	}

	public static String getCurrencySymbol(WeShopOrderCartView v) {
		return v.cartInfo.currency;
	}

	public static double getTotalPrice(WeShopOrderCartView v) {
		return v.totalPrice;
	}

	public static double getDiscount(WeShopOrderCartView v) {
		return v.discount;
	}

	public static double getExtraCost(WeShopOrderCartView v) {
		return v.extraCost;
	}

	public static void setExtraCost(WeShopOrderCartView v, double cost) {
		v.extraCost = cost;
	}

	public static void subtractSelected(WeShopOrderCartView v, double amount) {
		// Moves the discount that showTotal subtracts. The shown price is not redrawn here.
		v.discount -= amount;
	}

	public static void addSelected(WeShopOrderCartView v, double amount) {
		v.discount += amount;
	}

	public static void setSelectedCouponId(WeShopOrderCartView v, int id) {
		v.selectedCouponId = id;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView v) {
		return v.receiverName;
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView v) {
		return v.receiverAddress;
	}

	public static View getAddReceiverView(WeShopOrderCartView v) {
		return v.addReceiver;
	}
}
