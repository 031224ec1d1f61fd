/*
 * Runs the comment view's load routine when executed; the view is the only state it holds.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

public final class CommentRefreshRunnable
  implements Runnable
{
  private WeShopCommentListView view;

  public CommentRefreshRunnable(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.loadComments(this.view);
  }
}
