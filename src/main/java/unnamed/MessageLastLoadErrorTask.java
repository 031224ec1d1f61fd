/*
 * Posted to the view's handler when the recent-message request throws; shows the exception's
 * message through the view's error display.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageLastListView;

final class MessageLastLoadErrorTask implements Runnable {
    private MessageLastLoadTask task;

    private Exception error;

    MessageLastLoadErrorTask(MessageLastLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopMessageLastListView.showErrorMessage(task.view,
                WeShopMessageLastListView.getActivity(task.view), error.getMessage());
    }
}
