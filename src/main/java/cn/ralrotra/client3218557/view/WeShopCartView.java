/*
 * Shows a cart as a list with a checkout button under it. bind builds both, loads the cart on a
 * background thread and posts it to the main thread, where show flattens each shop's goods into
 * one list for ShopCartAdapter.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.json.JSONArray;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.CartInfo;
import unnamed.CartItem;
import unnamed.ShopCartAdapter;

/** The cart: its goods, and the way to the checkout. */
public class WeShopCartView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler = new Handler(Looper.getMainLooper());
	private ArrayList<CartItem> goods = new ArrayList<CartItem>();
	private ListView list;

	public WeShopCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * Returns this so the caller can bind and add the view in one expression; the list has zero
	 * height and weight 1, so it fills the space above the button.
	 */
	public WeShopCartView bind(final BaseActivity activity, final ActionItem item) {
		this.activity = activity;
		list = new ListView(activity);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		Button checkout = new Button(activity);
		checkout.setText(R.string.weshop_cart_checkout);
		checkout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Checkout passes this cart's actionParam on under action type 241, through
				// ActionRouter.
				ActionItem order = new ActionItem();
				order.actionType = 241;
				order.title = activity.getString(R.string.weshop_cart_checkout);
				order.actionParam = item.actionParam;
				ActionRouter.route(activity, order, null);
			}
		});
		addView(checkout);
		new Thread(new Runnable() {
			public void run() {
				try {
					final CartInfo cart = ApiClient.loadCart(activity, item.actionParam);
					handler.post(new Runnable() {
						public void run() {
							show(cart);
						}
					});
				} catch (Exception e) {
					// A failed load is only logged, and the list stays empty.
					ApiClient.logError("WeShopCartView", "load", e);
				}
			}
		}).start();
		return this;
	}

	private void show(CartInfo cart) {
		// On failure nothing is added and no adapter is set.
		if (!cart.status.success) {
			ActionRouter.showResultMessage(activity, cart.status.message, cart.status);
			return;
		}
		for (int i = 0; i < cart.shops.length(); i++) {
			// first is the list size when a shop starts. With items A, S and B where only S has no
			// name: A goes to the end, S is inserted at first, above A, and B goes to the end,
			// giving S, A, B. A shop without "items" adds nothing.
			JSONArray a = cart.shops.optJSONObject(i).optJSONArray("items");
			// the shop's row (the one without a name) goes above its goods
			for (int j = 0, first = goods.size(); a != null && j < a.length(); j++)
				goods.add(a.optJSONObject(j).has("name") ? goods.size() : first, new CartItem(a.optJSONObject(j), cart.currency));
		}
		list.setAdapter(new ShopCartAdapter(this, activity, goods));
	}
}
