/*
 * Posted to the view's handler when the recent-message request reports failure; shows the status
 * message of the stored result.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageLastListView;

final class MessageLastLoadDoneTask implements Runnable {
    private MessageLastLoadTask task;

    MessageLastLoadDoneTask(MessageLastLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.showErrorMessage(task.view, WeShopMessageLastListView.getActivity(task.view),
                WeShopMessageLastListView.getResult(task.view).status.message);
    }
}
