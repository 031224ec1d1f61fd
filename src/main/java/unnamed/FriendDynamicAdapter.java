/*
 * Turns the friend feed's DynamicItem list into list rows built in code. getItemViewType sorts
 * items into two kinds: pictures present (0) or absent (1). getView builds a row only when there
 * is none to recycle, lays it out with build, and tags it with the matching holder. On every call
 * it refreshes the row through fill, then adds either the picture grid or the count. The activity
 * is fetched from the owning WeShopFriendDynamicView on each call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.component.LayoutImageView;
import cn.ralrotra.client3218557.component.RoundImageView;
import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

/** The rows of the friend feed: with the entry's pictures, or with its count when it has none. */
public final class FriendDynamicAdapter extends BaseAdapter {
	private final WeShopFriendDynamicView view;
	public ArrayList items;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, ArrayList items) {
		this.view = view;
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

	/**
	 * Two kinds, so the list recycles a row only into a row of the same kind; that keeps the
	 * getTag casts below matching their holders.
	 */
	public final int getViewTypeCount() {
		return 2;
	}

	/**
	 * An item with an empty pictures list is kind 1, the count row; any picture makes it kind 0,
	 * the grid row.
	 */
	public final int getItemViewType(int position) {
		return ((DynamicItem) items.get(position)).pictures.isEmpty() ? 1 : 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopFriendDynamicView.getActivity(view);
		DynamicItem item = (DynamicItem) items.get(position);
		// convertView is null when there is no row to recycle; otherwise it is a row this method
		// built earlier, so the cast holds.
		LinearLayout row = (LinearLayout) convertView;
		if (getItemViewType(position) == 0) {
			FriendViewHolder holder;
			// Built once per row: the views are created, build lays them out with the image grid
			// as the last view, and the holder goes into the row's tag for reuse.
			if (row == null) {
				holder = new FriendViewHolder(view);
				row = new LinearLayout(activity);
				holder.avatar = new RoundImageView(activity);
				holder.topLayout = new LinearLayout(activity);
				holder.bottomLayout = new LinearLayout(activity);
				holder.nameText = new TextView(activity);
				holder.timeText = new TextView(activity);
				holder.titleText = new TextView(activity);
				holder.bodyText = new TextView(activity);
				holder.icon = new ImageView(activity);
				holder.imageGrid = new LayoutImageView(activity);
				build(row, holder.avatar, holder.topLayout, holder.bottomLayout, holder.nameText, holder.timeText,
						holder.titleText, holder.bodyText, holder.icon, holder.imageGrid);
				row.setTag(holder);
			} else
				holder = (FriendViewHolder) row.getTag();
			fill(activity, item, holder.avatar, holder.nameText, holder.timeText, holder.titleText, holder.bodyText);
			// Set on every call, recycled or not, because the row may have shown another item
			// before.
			holder.imageGrid.setImageResource(activity, item.pictures);
		} else {
			FriendCountViewHolder holder;
			if (row == null) {
				holder = new FriendCountViewHolder(view);
				row = new LinearLayout(activity);
				holder.avatar = new RoundImageView(activity);
				holder.topLayout = new LinearLayout(activity);
				holder.bottomLayout = new LinearLayout(activity);
				holder.nameText = new TextView(activity);
				holder.timeText = new TextView(activity);
				holder.titleText = new TextView(activity);
				holder.bodyText = new TextView(activity);
				holder.icon = new ImageView(activity);
				holder.countText = new TextView(activity);
				build(row, holder.avatar, holder.topLayout, holder.bottomLayout, holder.nameText, holder.timeText,
						holder.titleText, holder.bodyText, holder.icon, holder.countText);
				row.setTag(holder);
			} else
				holder = (FriendCountViewHolder) row.getTag();
			fill(activity, item, holder.avatar, holder.nameText, holder.timeText, holder.titleText, holder.bodyText);
			// Written on every call; for example, a count of 3 shows "3".
			holder.countText.setText(String.valueOf(item.count));
		}
		return row;
	}

	/**
	 * The row keeps LinearLayout's default horizontal orientation: the avatar at 96 by 96 pixels,
	 * then a vertical column. The column holds a top line of name and time, the title, the body,
	 * and a bottom line of icon plus extra, which is the picture grid or the count text.
	 */
	private static void build(LinearLayout row, ImageView avatar, LinearLayout top, LinearLayout bottom, TextView name,
			TextView time, TextView title, TextView body, ImageView icon, View extra) {
		LinearLayout column = new LinearLayout(row.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		row.addView(avatar, new LinearLayout.LayoutParams(96, 96));
		row.addView(column);
		top.addView(name);
		top.addView(time);
		column.addView(top);
		column.addView(title);
		column.addView(body);
		bottom.addView(icon);
		bottom.addView(extra);
		column.addView(bottom);
	}

	/**
	 * Fills the views both kinds share. The avatar URL is resolved at 96 by 96 through ApiClient,
	 * with the activity's loading image shown until it arrives.
	 */
	private static void fill(BaseActivity activity, DynamicItem item, ImageView avatar, TextView name, TextView time,
			TextView title, TextView body) {
		activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, item.headImageUrl, 96, 96), avatar,
				activity.loadingImage, 96, 96, null, 0);
		name.setText(item.nickname);
		time.setText(item.time);
		title.setText(item.title);
		body.setText(item.content);
	}
}
