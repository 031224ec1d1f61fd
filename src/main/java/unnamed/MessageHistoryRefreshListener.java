/*
 * Footer click handler: shows the tapped footer's loading bar, calls startLoading on the history
 * view and runs its load task on a new thread, keeping the request off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

final class MessageHistoryRefreshListener implements View.OnClickListener {
    private MessageHistoryAdapter adapter;

    MessageHistoryRefreshListener(MessageHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        v.findViewById(R.id.loadingBar).setVisibility(View.VISIBLE);
        WeShopMessageHistroyListView.startLoading(adapter.historyView);
        (new Thread(WeShopMessageHistroyListView.getLoadTask(adapter.historyView))).start();
    }
}
