/*
 * Click handler with the same effect as ActivityClickListener: each click calls openItem with the
 * position captured at construction and true.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.BaseActivity;

public final class ActivityClickListenerAlt implements View.OnClickListener {
    private BaseActivity activity;
    private int position;

    public ActivityClickListenerAlt(BaseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        activity.openItem(position, true);
    }
}
