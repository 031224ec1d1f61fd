/*
 * List adapter that renders order groups for the my-orders view. Each valid group becomes a row
 * with the first item's image and name, the group's title, status, time and item count, and up to
 * two action buttons. Each button gets a listener holding its group, and tapping the whole row
 * goes to OrderClickListener. Rows reuse an OrderViewHolder kept as the view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class MyOrderAdapter extends BaseCommentListAdapter {
	/**
	 * The constructor replaces this list, and OrderListUpdater reassigns it for later pages; the
	 * count and positions are read from it.
	 */
	ArrayList<OrderGroup> items = new ArrayList<OrderGroup>();;
	private LayoutInflater inflater;
	final WeShopMyOrderView view;
	BaseActivity activity;

	public MyOrderAdapter(WeShopMyOrderView view, BaseActivity activity, AdapterOptions options,
			ArrayList<OrderGroup> items) {
		super(activity,options,items);
		this.view = view;
		this.activity = activity;

		// The inflater is fetched once from the activity and used for every inflated row.
		this.inflater = (LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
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

	@Override
	public final View createItemView(int position, View convertView, ViewGroup parent) {
		OrderGroup orderGroup = items.get(position);
		// Groups that are null, have id <= 0 or have no items are not bound. They get an empty
		// view without a holder, which a later bind inflates anew.
		if(orderGroup != null && orderGroup.id > 0
				&& orderGroup.items != null && orderGroup.items.size() > 0)
		{
			OrderViewHolder holder;
			if(convertView == null || convertView.getTag() == null)
			{
				holder = new OrderViewHolder(this.view);

				convertView = this.inflater.inflate(R.layout.weshop_myorder_item, null);

				holder.titleView = (TextView)convertView.findViewById(R.id.title);
				holder.imageView = (ImageView)convertView.findViewById(R.id.item_bigImage);
				holder.statusView = (TextView)convertView.findViewById(R.id.status);
				holder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle);
				holder.timeView = (TextView)convertView.findViewById(R.id.time);
				holder.countView = (TextView)convertView.findViewById(R.id.item_count);
				holder.firstActionView = (TextView)convertView.findViewById(R.id.first_action);
				holder.secondActionView = (TextView)convertView.findViewById(R.id.second_action);

				// Keeping the holder as the tag lets the next bind of this recycled row skip the
				// findViewById lookups.
				convertView.setTag(holder);

			} else {
				holder = (OrderViewHolder)convertView.getTag();
			}

			holder.titleView.setText(orderGroup.title);

			// The image is the first item's image path resolved to a full URL, with zero size
			// arguments.
			this.activity.imageLoader.loadImage(this.activity,
					ApiClient.resolveImageUrl(this.activity,((OrderItem)orderGroup.items.get(0)).image,0,0),
					holder.imageView,0,0,null,0);

			holder.statusView.setText(orderGroup.statusText);
			holder.subtitleView.setText(((OrderItem)orderGroup.items.get(0)).name);
			holder.timeView.setText(orderGroup.time.format());
			// The "#" in the count template is replaced by the number of items, so a template such
			// as "# pieces" with 3 items shows "3 pieces".
			holder.countView.setText(this.activity.getString(R.string.marketGoods_detail_comment_count).replace("#", String.valueOf(orderGroup.items.size())));

			if(orderGroup.actions != null && orderGroup.actions.size() > 0)
			{
				holder.firstActionView.setVisibility(View.VISIBLE);
				holder.firstActionView.setText(((ActionItem)orderGroup.actions.get(0)).title);
				// New listeners are set on each bind, so a reused row never keeps the previous
				// group's listener.
				holder.firstActionView.setOnClickListener(new FirstActionClickListener(this, orderGroup));

			} else {
				holder.firstActionView.setVisibility(View.GONE);
			}

			// The second button needs at least two actions; with exactly one action, only the
			// first button shows.
			if(orderGroup.actions != null && orderGroup.actions.size() >= 2)
			{
				holder.secondActionView.setVisibility(View.VISIBLE);
				holder.secondActionView.setText(((ActionItem)orderGroup.actions.get(1)).title);
				holder.secondActionView.setOnClickListener(new SecondActionClickListener(this, orderGroup));

			} else {
				holder.secondActionView.setVisibility(View.GONE);
			}

			convertView.setOnClickListener(new OrderClickListener(this, orderGroup));
		} else
			// such a group gets an empty row, not none nor another order's row
			convertView = new View(this.activity);
		return convertView;
	}
}
