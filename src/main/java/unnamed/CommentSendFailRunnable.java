/*
 * Shows the server's status message for a refused comment post. The send task posts it to the UI
 * thread when the post reports no success.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentSendFailRunnable
  implements Runnable
{
  private CommentSendTask task;
  private DetailItem result;

  CommentSendFailRunnable(CommentSendTask task, DetailItem result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showMessage(this.task.view, WeShopCommentListView.getActivity(this.task.view), this.result.status.message);
  }
}
