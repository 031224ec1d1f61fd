/*
 * Holds the four views of one chat row, looked up once in MessageHistoryAdapter.getView and kept
 * as the row tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

public final class MessageHistoryViewHolder {
    TextView title;
    ImageView avatar;
    TextView subtitle;
    ImageView thumbnail;

    MessageHistoryViewHolder(WeShopMessageHistroyListView historyView) {
    }
}
