/*
 * Shows the submit view's coupon lines, one savings_item row per coupon, reusing each row's holder
 * from its tag. The text of each row is chosen by the coupon's type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter {
	private ArrayList<CouponInfo> items;
	private Context context;
	private WeShopOrderSubmitView submitView;
	private LayoutInflater inflater;

	public OrderSubmitAdapter(WeShopOrderSubmitView submitView, Context context, ArrayList<CouponInfo> items) {
		super();
		this.submitView = submitView;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Type 1 fills the threshold and the discount into the first savings string. Type 3 fills only
	 * the discount into the second. Type 0 shows the hint from the context's resources. Any other
	 * type leaves the text unchanged, so a recycled row keeps its earlier line.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponInfo info = items.get(position);
		SubmitItemHolder holder;
		// A new row inflates the layout and stores its holder as the tag, so later binds can skip
		// the lookup.
		if (convertView == null) {
			holder = new SubmitItemHolder(this.submitView);
			convertView = this.inflater.inflate(R.layout.savings_item, null);
			holder.titleView = ((TextView) convertView.findViewById(R.id.ti_savings));
			convertView.setTag(holder);
		} else {
			holder = (SubmitItemHolder) convertView.getTag();
		}

		holder.titleView = ((TextView) convertView.findViewById(R.id.ti_savings));

		if (info.type == 1) {
			holder.titleView.setText(String.format(this.submitView.getResources().getString(R.string.user_savings_text), info.threshold.value, info.discount.value));
		} else if (info.type == 3) {
			holder.titleView.setText(
					String.format(this.submitView.getResources().getString(R.string.user_savings_text2), 
							info.discount.value));
		} else if (info.type == 0) {
			holder.titleView.setText(this.context.getResources().getString(R.string.user_savings_hint));
		}
		
		return convertView;
	}
}
