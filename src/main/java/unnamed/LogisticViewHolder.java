/*
 * Holds a logistics cell's four child views so that LogisticAdapter looks them up once per
 * inflate. The constructor argument is not kept.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopLogisticView;

public final class LogisticViewHolder {
    TextView hintView;
    TextView timeView;
    TextView contentView;
    RelativeLayout container;

    LogisticViewHolder(WeShopLogisticView view) {
    }
}
