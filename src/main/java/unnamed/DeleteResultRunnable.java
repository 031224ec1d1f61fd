package unnamed;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class DeleteResultRunnable implements Runnable {

    private CommentDeleteTask task;
    private ActionResult result;

    DeleteResultRunnable(CommentDeleteTask task, ActionResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        // Posted only when deletion fails; hands the result message to the page view on the UI
        // thread.
        WeShopDetailPageView.showMessage(task.owner.adapter.pageView, WeShopDetailPageView.getActivity(task.owner.adapter.pageView), result.message);
    }
}
