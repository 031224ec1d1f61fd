package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

/**
 * Runs on the UI thread after a load: closes the dialog, sets the filter icon and redraws the
 * list.
 */
final class CommentLoadSuccessRunnable
  implements Runnable
{
  private CommentLoadTask task;

  CommentLoadSuccessRunnable(CommentLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
    // The icon follows the flag that CommentLoadTask has already flipped.
    if (WeShopCommentListView.isSelfOnly(this.task.view))
      WeShopCommentListView.getFilterButton(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(2130837684));
    else
      WeShopCommentListView.getFilterButton(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(2130837683));
    WeShopCommentListView.getCommentAdapter(this.task.view).notifyDataSetChanged();
  }
}
