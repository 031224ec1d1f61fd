/*
 * Shows the status message of a refused send in the chat list view reached through task.task,
 * passing that view's activity as well. The message is read from the response this task was built
 * with.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

/**
 * Shows the server's status message when sending a message fails.
 */
final class MessageSendFailTask implements Runnable {
    private SendMessageTask task;
    private MessageResponse response;

    MessageSendFailTask(SendMessageTask sendTask, MessageResponse messageResponse) {
        this.task = sendTask;
        this.response = messageResponse;
    }

    public final void run() {
        WeShopMessageHistroyListView.showErrorMessage(this.task.task.listView, WeShopMessageHistroyListView.getActivity(this.task.task.listView), this.response.status.message);
    }
}
