/*
 * Binds chat messages to list rows, picking one of two row layouts by whether a message is the
 * user's own, and draws any item with id 0 as a load-more footer. Message rows cache their views
 * in a MessageHistoryViewHolder kept as the view tag. Avatar and thumbnail taps open the user
 * panel through MessageHistoryImageClickListener. A footer tap starts the next page through
 * MessageHistoryRefreshListener, unless the history view reports a load in progress. The items
 * list is shared with the history view, and MessageHistoryUpdateTask reassigns it before calling
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

/**
 * <p>The Class MessageHistoryAdapter.</p>
 */
public final class MessageHistoryAdapter extends BaseAdapter {

    /** The view type of own messages. */
    private int typeSelf = 0;

    /** The view type of the partner's messages. */
    private int typeOther = 1;

    /** The activity. */
    BaseActivity activity;

    /** The history view. */
    final WeShopMessageHistroyListView historyView;

    /** The avatar size. */
    private int avatarSize;

    /** The inflater. */
    private LayoutInflater inflater;

    /** The items. */
    ArrayList items;

    /**
     * Instantiates a new message history adapter.
     *
     * @param historyView the history view
     * @param activity the activity
     * @param items the items
     */
    public MessageHistoryAdapter(WeShopMessageHistroyListView historyView, BaseActivity activity, ArrayList items) {
	 	super();
        this.historyView	= historyView;
        this.activity 	= activity;
        this.items 		= items;
        this.inflater 	= LayoutInflater.from(activity);
        // Computed once from 48.0F by Md5Util.dipToPx and used as both width and height of every
        // avatar request.
        this.avatarSize = Md5Util.dipToPx(activity, 48.0F);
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
        // The row position doubles as id, so ids shift whenever MessageHistoryUpdateTask prepends
        // a page.
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.BaseAdapter#getItemViewType(int)
     */
    @Override
    public final int getItemViewType(int position) {
        MessageHistoryItem message = (MessageHistoryItem) items.get(position);
        // Two types, matching getViewTypeCount, so the list only hands back a recycled row built
        // from the layout this message needs.
        return message.isSelf ? typeSelf : typeOther;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.BaseAdapter#getViewTypeCount()
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final MessageHistoryItem message = (MessageHistoryItem) items.get(position);

        if (message.id != 0) {
            MessageHistoryViewHolder holder = null;
            // Footer rows never get a tag, so a recycled footer fails this test and a fresh
            // message row is inflated instead of reused.
            if (convertView == null || convertView.getTag() == null) {
                holder = new MessageHistoryViewHolder(historyView);
                if (message.isSelf) {
                    convertView = View.inflate(activity, R.layout.imkeep_adapter_self, null);
                } else {
                    convertView = View.inflate(activity,	R.layout.imkeep_adapter_other, null);
                }
                // Both layouts must carry the same imkeep_adapter_self_* ids, since one set of
                // lookups serves either.
                holder.title 	= (TextView) 	convertView.findViewById(R.id.imkeep_adapter_self_title);
                holder.avatar 	= (ImageView) 	convertView.findViewById(R.id.imkeep_adapter_self_img);
                convertView.findViewById(R.id.imkeep_adapter_self_linear);
                holder.subtitle 	= (TextView)  	convertView.findViewById(R.id.imkeep_adapter_self_content);
                convertView.findViewById(R.id.imkeep_adapter_self_linear2);
                holder.thumbnail 	= (ImageView) 	convertView.findViewById(R.id.imkeep_adapter_self_photo);
                convertView.setTag(holder);
            } else {
                holder = (MessageHistoryViewHolder) convertView.getTag();
            }
            // The avatar is requested at avatarSize in both dimensions, with
            // activity.defaultAvatar as the fallback image.
            activity.imageLoader.loadImage(activity,
                    ApiClient.resolveImageUrl(activity, message.avatarUrl, avatarSize, avatarSize),
                    holder.avatar, activity.defaultAvatar, avatarSize, avatarSize, null, 0);

            // A new listener is set on every bind; otherwise a recycled row would open the panel
            // for the message it showed before.
            holder.avatar.setOnClickListener(new MessageHistoryImageClickListener(this, message));

            if (message.content != null && !message.content.equals("")) {
                holder.subtitle.setVisibility(View.VISIBLE);
                // Caps the bubble at half the screen width, e.g. 540 px on a screen 1080 px wide.
                holder.subtitle.setMaxWidth(activity.screenWidth / 2);
                holder.subtitle.setText(message.content);
            } else {
                holder.subtitle.setVisibility(View.GONE);
            }

            // sendTime is compared without a null check, so it must be non-null;
            // MessageHistoryUpdateTask sets it to an empty string to hide the time of messages
            // sent close together.
            if (message.sendTime.equals("")) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(message.sendTime);
            }

            // A userId of 0 hides the thumbnail; any other id shows it and makes it open the same
            // panel as the avatar.
            if (message.userId == 0) {
                holder.thumbnail.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.thumbnail.setOnClickListener(new MessageHistoryImageClickListener(this, message));
            }
        } else {
            // 加载更多
            {
                // The footer is inflated anew each time and shows only the loading bar; tapping it
                // starts another load, unless one is running.
                convertView = inflater.inflate(R.layout.comment_levelpagerlist_footer, null);
                convertView.findViewById(R.id.loadingBar).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.loadAll).setVisibility(View.GONE);
                convertView.findViewById(R.id.loadError).setVisibility(View.GONE);
                convertView.findViewById(R.id.loadText).setVisibility(View.GONE);
                convertView.findViewById(R.id.loadNext).setVisibility(View.GONE);
                convertView.findViewById(R.id.loadIcon).setVisibility(View.GONE);
                convertView.findViewById(R.id.cancelNextPageButton).setVisibility(View.GONE);
                if (!WeShopMessageHistroyListView.isLoading(historyView))
                    convertView.setOnClickListener(new MessageHistoryRefreshListener(this));
            }
        }
        return convertView;
    }
}
