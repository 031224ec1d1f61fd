/*
 * Feeds the activity's items list of PayItem rows to a list view: each row is inflated from
 * paylist_item, given its icon and label, and bound to a PayItemClickListener that remembers its
 * position. items is the activity's own list object, so changes made there show after the adapter
 * is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopPayActivity;

import java.util.ArrayList;

public final class PayItemAdapter extends BaseAdapter {
	final WeShopPayActivity activity;
	ArrayList items;
	private LayoutInflater inflater; 
	Context context;

	public PayItemAdapter(WeShopPayActivity activity, Context c) {
		super();
		this.activity = activity; 
		this.items = activity.items; 
		this.context = c; 
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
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

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not used, so every call inflates a fresh row.
		View listItem = inflater
				.inflate(R.layout.paylist_item, null); 

		ImageView itemIcon = (ImageView) listItem.findViewById(R.id.payLogo); 
		TextView itemLabel = (TextView) listItem.findViewById(R.id.itemTitle); 
		// Icon mapping: logoId 3 uses paylogo_1, 4 uses paylogo_2, 5 uses paylogo_5, and any other
		// uses paylogo_<logoId>, so logoId 2 and 4 share paylogo_2.
		if (((PayItem) items.get(position)).logoId == 3) {
			itemIcon.setImageResource(activity.getResources().getIdentifier(
					"paylogo_1", "drawable", activity.getPackageName())); 
		} else if (((PayItem) items.get(position)).logoId == 4) {
			itemIcon.setImageResource(activity.getResources().getIdentifier(
					"paylogo_2", "drawable", activity.getPackageName())); 
		} else if (((PayItem) items.get(position)).logoId == 5) {
			itemIcon.setImageResource(activity.getResources().getIdentifier(
					"paylogo_5", "drawable", activity.getPackageName())); 
		} else {
			itemIcon.setImageResource(activity.getResources().getIdentifier(
					"paylogo_" + ((PayItem) items.get(position)).logoId,
					"drawable", activity.getPackageName())); 
		}
		itemLabel.setText(((PayItem) items.get(position)).label);

		// Only the position is captured; the listener looks the item up again at click time.
		listItem.setOnClickListener(new PayItemClickListener(this, position));
		return listItem;
	}
}
