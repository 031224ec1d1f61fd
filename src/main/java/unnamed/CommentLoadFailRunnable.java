/*
 * Closes the comment list's progress dialog. The load task posts it after an empty, refused or
 * failed load.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentLoadFailRunnable
  implements Runnable
{
  private CommentLoadTask task;

  CommentLoadFailRunnable(CommentLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
  }
}
