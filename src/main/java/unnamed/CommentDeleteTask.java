/*
 * Deletes one comment on a worker thread, using the page view and comment id reached through its
 * DeleteClickListener, then posts the outcome to the page's handler: a message runnable on
 * failure, or a fade-out that removes the row on success.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

final class CommentDeleteTask implements Runnable {

    final DeleteClickListener owner;

    CommentDeleteTask(DeleteClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            ActionResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(owner.adapter.pageView), owner.comment.commentId);
            if (!result.success) {
                WeShopDetailPageView.getHandler(owner.adapter.pageView).post(new DeleteResultRunnable(this, result));
            }
            else {
                WeShopDetailPageView.getHandler(owner.adapter.pageView).post(new FadeOutRunnable3(this));
            }
        }
        catch (Exception e) {
            // Any exception is only printed and nothing is posted, so the row stays and no message
            // appears.
            e.printStackTrace();
        }
    }
}
