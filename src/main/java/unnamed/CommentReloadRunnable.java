/*
 * Each run calls the comment view's load routine once, with the view kept from construction.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

public final class CommentReloadRunnable
  implements Runnable
{
  private WeShopCommentListView view;

  public CommentReloadRunnable(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.loadComments(this.view);
  }
}
