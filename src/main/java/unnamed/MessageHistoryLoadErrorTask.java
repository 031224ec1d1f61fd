/*
 * Posted to the view's handler when the history request throws; shows the exception's message
 * through the view's error display, away from the worker thread.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

final class MessageHistoryLoadErrorTask implements Runnable {
    private MessageHistoryLoadTask task;

    private Exception error;

    MessageHistoryLoadErrorTask(MessageHistoryLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showErrorMessage(task.historyView,
                WeShopMessageHistroyListView.getActivity(task.historyView), error.getMessage());
    }
}
