/*
 * Shows a list of coupon lines, one row per coupon, each built from the savings_item layout and
 * reused through a holder kept in the row's tag. The text depends on the coupon's type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartSummaryAdapter extends BaseAdapter {
	private ArrayList<CouponInfo> items;
	private Context context;
	private LayoutInflater inflater;
	private WeShopOrderCartView cartView;

	public CartSummaryAdapter(WeShopOrderCartView cartView, Context context, ArrayList<CouponInfo> items) {
		super();
		this.cartView = cartView;
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * Type 1 fills the threshold and the discount into the first savings string. Type 3 fills only
	 * the discount into the second. Type 0 shows the hint. Types 1 and 3 read their strings from
	 * the cart view's resources, and type 0 reads from the context. Any other type leaves the text
	 * as it is, so a recycled row keeps its earlier line.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponInfo info = this.items.get(position);
		CartSummaryHolder holder;
		// A new row inflates the layout and stores its holder as the tag, so later binds can skip
		// the lookup.
		if (convertView == null) {
			holder = new CartSummaryHolder(this.cartView);
			convertView = this.inflater.inflate(R.layout.savings_item, null);
			holder.labelView = ((TextView) convertView.findViewById(R.id.ti_savings));
			convertView.setTag(holder);
		} else {
			holder = (CartSummaryHolder) convertView.getTag();
		}
		
		holder.labelView = ((TextView) convertView.findViewById(R.id.ti_savings));
		if (info.type == 1) {
			holder.labelView.setText(String.format(this.cartView.getResources().getString(R.string.user_savings_text), info.threshold.value, info.discount.value));
		} else if (info.type == 3) {
			holder.labelView.setText(String.format(this.cartView.getResources().getString(R.string.user_savings_text2), info.discount.value));
		} else if (info.type == 0) {
			holder.labelView.setText(this.context.getResources().getString(R.string.user_savings_hint));
		}
		
		return convertView;
	}
}
