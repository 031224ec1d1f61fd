package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopMessageLastListView;

/**
 * <p>Description: 最近消息列表的 ViewHolder </p>
 *
 */
public final class MessageLastViewHolder {

    /** The title. */
    TextView title;

    /** The unread badge. */
    TextView unreadBadge;

    /** The avatar. */
    ImageView avatar;

    /** The content. */
    TextView content;

    /** The time. */
    TextView time;

    /**
     * Instantiates a new message last view holder.
     *
     * @param listView the list view
     */
    MessageLastViewHolder(WeShopMessageLastListView listView) {
    }
}
