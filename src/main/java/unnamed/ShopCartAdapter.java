/*
 * Lists cart entries as rows of four TextViews side by side in a LinearLayout, which is horizontal
 * by default. Each row is built once and found again through the view's tag. An entry whose name
 * is null is drawn as a shop heading, and any other entry as a line of goods.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopCartView;

import java.util.ArrayList;

/** The cart's goods under their shops: a row each with name, price, count and subtotal. */
public final class ShopCartAdapter extends BaseAdapter {
	private WeShopCartView view;
	private BaseActivity activity;
	private ArrayList<CartItem> items;

	public ShopCartAdapter(WeShopCartView view, BaseActivity activity, ArrayList<CartItem> items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopCartItemHolder holder;
		// A fresh row gets its four text views in the order name, price, count, subtotal. A
		// recycled row reuses them, so every bind must set all four.
		if (convertView == null) {
			holder = new ShopCartItemHolder(view);
			holder.layoutTop = new LinearLayout(activity);
			holder.name = text(holder.layoutTop);
			holder.price = text(holder.layoutTop);
			holder.count = text(holder.layoutTop);
			holder.subtotal = text(holder.layoutTop);
			convertView = holder.layoutTop;
			convertView.setTag(holder);
		} else {
			holder = (ShopCartItemHolder) convertView.getTag();
		}
		CartItem item = items.get(position);
		// a shop's row: its name and the sum of its goods; a goods' row: price, count and their product
		boolean shop = item.name == null;
		holder.name.setText(shop ? item.specs : item.name);
		holder.price.setText(shop ? "" : item.subtotal.symbol + String.format("%.2f", item.price));
		holder.count.setText(shop ? "" : " x" + item.quantity + " ");
		// For goods the subtotal is worked out here: price 12.5 and quantity 3 give the symbol
		// followed by 37.50. A shop row shows subtotal.format() instead.
		holder.subtotal.setText(shop ? item.subtotal.format() : item.subtotal.symbol + String.format("%.2f", item.price * item.quantity));
		return convertView;
	}

	private TextView text(LinearLayout row) {
		TextView t = new TextView(activity);
		row.addView(t);
		return t;
	}
}
