package unnamed;

import cn.ralrotra.client3218557.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {

    private SendCodeRequestRunnable task;
    private ActionResult result;

    SendCodeResultRunnable(SendCodeRequestRunnable task, ActionResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        // Runs on the UI thread through post and passes the failure message to
        // WeShopLoginView.showMessage.
        WeShopLoginView.showMessage(task.listener.loginView, WeShopLoginView.getActivity(task.listener.loginView), result.message);
    }
}
