package unnamed;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class DeleteResultRunnable implements Runnable {

    private CommentDeleteTask task;
    private ActionResult result;

    DeleteResultRunnable(CommentDeleteTask c, ActionResult r) {
        task = c;
        result = r;
    }

    public final void run() {
        // Posted only when deletion fails; hands the result message b to the page view on the UI
        // thread.
        WeShopDetailPageView.showMessage(task.owner.c.pageView, WeShopDetailPageView.getActivity(task.owner.c.pageView), result.message);
    }
}
