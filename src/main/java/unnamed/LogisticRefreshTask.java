/*
 * Shows the status message of a failed logistics response through the logistic view and its
 * activity. LogisticUpdateTask posts it when the status is not a success.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopLogisticView;

final class LogisticRefreshTask implements Runnable {
    private LogisticUpdateTask task;

    LogisticRefreshTask(LogisticUpdateTask updateTask) {
        this.task = updateTask;
    }

    public final void run() {
        WeShopLogisticView.showMessage(this.task.outer.owner.view, WeShopLogisticView.getActivity(this.task.outer.owner.view), this.task.data.status.message);
    }
}
