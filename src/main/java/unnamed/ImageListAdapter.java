/*
 * List adapter for the image viewer's menu bar, built over a list of action items. Rows are
 * inflated from the menubar_item layout and reused through a view holder kept in the view tag.
 * Action type 100 becomes a home entry that reopens the main activity. Type 105 becomes a reload
 * entry that reruns the image list task. Any other type shows only its title and has no click
 * handling.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.ImageViewerActivity;
import cn.ralrotra.client3218557.R;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {
	final ImageViewerActivity activity;
	/**
	 * Package-visible because the home entry's listener starts the main activity with this
	 * context.
	 */
	Context context;

	private ArrayList items;

	private LayoutInflater inflater;

	public ImageListAdapter(ImageViewerActivity imageViewerActivity, Context context2,
			ArrayList arrayList) {
		activity = imageViewerActivity;
		context = context2;
		items = arrayList;
		inflater = (LayoutInflater) context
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
		// Ids are positions, so they aren't stable if the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageItemViewHolder holder;
		// A recycled view is reused only if its tag holds this adapter's holder type. Otherwise a
		// new row is inflated and a holder is attached.
		if (convertView == null || convertView.getTag() == null
				|| !(convertView.getTag() instanceof ImageItemViewHolder)) {
			holder = new ImageItemViewHolder(this);
			// Inflated with a null parent, so the inflater doesn't apply layout parameters from
			// the row's root.
			convertView = inflater.inflate(R.layout.menubar_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.itemicon);
			holder.label = (TextView) convertView.findViewById(R.id.itemname);
			convertView.setTag(holder);
		} else {
			holder = ((ImageItemViewHolder) convertView.getTag());
		}
		// Each element must be an ActionItem; any other type throws ClassCastException here.
		ActionItem item = (ActionItem) items.get(position);
		switch (item.actionType) {
		case 100:
			holder.icon
					.setBackgroundDrawable(activity.getResources()
							.getDrawable(R.drawable.viewer_home));
			holder.label.setText(activity.getResources().getString(
					R.string.viewer_home));
			convertView.setOnClickListener(new OpenMainClickListener(this));
			break;
		case 105:
			holder.icon
					.setBackgroundDrawable(activity.getResources()
							.getDrawable(R.drawable.viewer_reload));
			holder.label.setText(activity.getResources().getString(
					R.string.viewer_reload));
			convertView.setOnClickListener(new ExecuteTaskClickListener(this));
			break;
		// The icon and listener must be reset, because a recycled row may still carry the home or
		// reload icon and listener.
		default:
			holder.icon.setBackgroundDrawable(null);
			holder.label.setText(item.title);
			convertView.setOnClickListener(null);
		}
		return convertView;
	}
}
