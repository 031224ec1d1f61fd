/*
 * Posted to the view's handler when the history request returns without success; shows the status
 * message of the result stored on the view at the time it runs.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

final class MessageHistoryLoadDoneTask implements Runnable {
    private MessageHistoryLoadTask task;

    MessageHistoryLoadDoneTask(MessageHistoryLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showErrorMessage(task.historyView, WeShopMessageHistroyListView.getActivity(task.historyView),
                WeShopMessageHistroyListView.getHistoryResult(task.historyView).status.message);
    }
}
