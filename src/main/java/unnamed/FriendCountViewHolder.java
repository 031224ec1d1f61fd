/*
 * Keeps the views of a feed row that has no pictures, so FriendDynamicAdapter can refill a
 * recycled row without building it again. The adapter creates each view, lays them out and tags
 * the row with this holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.component.RoundImageView;
import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

/**
 * The same fields as FriendViewHolder, but with a count text in place of the image grid; the
 * argument is not stored.
 */
public final class FriendCountViewHolder {

    RoundImageView avatar;
    TextView       nameText;
    TextView       timeText;
    TextView       titleText;
    TextView       bodyText;
    LinearLayout   topLayout;
    LinearLayout   bottomLayout;
    ImageView      icon;
    TextView       countText;

    FriendCountViewHolder(WeShopFriendDynamicView weShopFriendDynamicView) {
    }
}
