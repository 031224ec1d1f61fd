/*
 * Groups the views of one comment row as package-visible fields for code in this package; the
 * constructor stores nothing, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.component.LayoutImageView;

final class CommentViewHolder {

    ImageView       avatar;
    TextView        nameText;
    TextView        timeText;
    TextView        contentText;
    ImageView       actionIcon;
    TextView        replyText;
    LayoutImageView imageGrid;
    ImageView       badgeIcon;

    CommentViewHolder(WeShopDetailCommentAdapter adapter) {}
}
