/*
 * Builds rows for the recent-conversation list. Each row shows a title, an unread badge, the last
 * content, a reformatted time and an avatar, and a click opens the item through
 * MessageLastItemClickListener. The adapter keeps the list passed in, which MessageLastUpdateTask
 * also appends to, so notifyDataSetChanged is enough to show a new page. Row views are cached in a
 * MessageLastViewHolder set as the tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

/**
 * <p>The Class MessageLastAdapter.</p>
 */
public final class MessageLastAdapter extends BaseCommentListAdapter {

	/** The activity. */
	BaseActivity activity;

	/** The last view. */
	private WeShopMessageLastListView view;

	/** The inflater. */
	private LayoutInflater inflater;

	/** The items. */
	private List items;

	/**
	 * Instantiates a new message last adapter.
	 *
	 * @param lastView the last view
	 * @param activity the activity
	 * @param options the options
	 * @param items the items
	 */
	public MessageLastAdapter(WeShopMessageLastListView lastView, BaseActivity activity, AdapterOptions options, List items) {
		super(activity, options, items);
		this.view = lastView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	/**
	 * Builds the view of one list item.
	 */
	@Override
	public final View createItemView(int position, View convertView, ViewGroup parent) {
		MessageLastItem item = (MessageLastItem) items.get(position);

		// Rows with id 0 are not bound and show empty.
		if (item.id != 0) {
			MessageLastViewHolder holder = null;
			// Blank id-0 rows carry no tag, so they fail this test and a full row is inflated.
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflater.inflate(R.layout.imlast_adapter, null);
				holder = new MessageLastViewHolder(view);
				holder.avatar = (ImageView) convertView.findViewById(R.id.imlast_adapter_portrail);
				holder.title = (TextView) convertView.findViewById(R.id.imlast_adapter_title);
				holder.unreadBadge = (TextView) convertView.findViewById(R.id.imlast_unread_count);
				holder.time =  (TextView) convertView.findViewById(R.id.imlast_adapter_time);
				holder.content = (TextView) convertView.findViewById(R.id.imlast_adapter_content);
				convertView.setTag(holder);
			} else {
				holder = (MessageLastViewHolder) convertView.getTag();
			}

			holder.title.setText(item.title);
			// A zero count uses INVISIBLE rather than GONE, so the badge keeps its space; counts
			// above 99 show 99+, e.g. 150 gives 99+ and 7 gives 7.
			if (item.unreadCount == 0) {
				holder.unreadBadge.setVisibility(View.INVISIBLE);
			} else {
				holder.unreadBadge.setVisibility(View.VISIBLE);
				if (item.unreadCount > 99)
					holder.unreadBadge.setText("99+");
				else
					holder.unreadBadge.setText(item.unreadCount + "");
			}

			holder.content.setText(item.content);
			try {
				// timeText is parsed with the view's input format and printed with its output
				// format; null or empty text leaves the field as it is, and a parse failure is
				// only logged.
				if (item.timeText != null && !item.timeText.equals(""))
					holder.time.setText(WeShopMessageLastListView.getOutputDateFormat(view).format(
							WeShopMessageLastListView.getInputDateFormat(view).parse(item.timeText)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The avatar is requested with width and height 0 and placeholder 0.
			activity.imageLoader.loadImage(activity,
					ApiClient.resolveImageUrl(activity, item.avatarUrl, 0, 0), holder.avatar, 0, 0, null,
					0);
			// Set on every bind, so a recycled row opens the item it now shows.
			convertView.setOnClickListener(new MessageLastItemClickListener(this, item));
		} else {
			convertView = new View(activity);
		}

		return convertView;
	}
}
