/*
 * Groups the views of one friend-dynamic row (avatar, texts, two layouts, an icon and an image
 * grid) as package-visible fields; the constructor keeps nothing, so each field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.component.LayoutImageView;
import cn.ralrotra.client3218557.component.RoundImageView;
import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

public final class FriendViewHolder {

    RoundImageView avatar;
    TextView       nameText;
    TextView       timeText;
    TextView       titleText;
    TextView       bodyText;
    LinearLayout   topLayout;
    LinearLayout   bottomLayout;
    ImageView      icon;
    LayoutImageView imageGrid;

    FriendViewHolder(WeShopFriendDynamicView weShopFriendDynamicView) {
    }
}
