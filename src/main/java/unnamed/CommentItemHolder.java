/*
 * Groups the image, text and layout views of one comment row in package-visible fields that other
 * code in this package fills and reads; the class holds no logic of its own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.component.LayoutImageView;
import cn.ralrotra.client3218557.view.WeShopCommentListView;

public final class CommentItemHolder {
    ImageView headImage;
    TextView nameText;
    TextView timeText;
    TextView replyText;
    LayoutImageView layoutImage;

    ImageView thumbImage;
    TextView countText;
    LinearLayout container;

    ImageView picImage;
    TextView contentText;

    /**
     * The list view argument is ignored, so every field stays null until it is assigned from
     * outside this class.
     */
    CommentItemHolder(WeShopCommentListView view) {
    }
}
