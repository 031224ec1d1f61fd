package unnamed;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopCommentListView;

/**
 * Runs on the UI thread after a load: closes the dialog, sets the filter icon, and replaces the
 * list's comments with the loaded page.
 */
final class CommentLoadSuccessRunnable
  implements Runnable
{
  private CommentLoadTask task;
  private CommentPage page;

  CommentLoadSuccessRunnable(CommentLoadTask task, CommentPage page)
  {
    this.task = task;
    this.page = page;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
    // The icon follows the flag that CommentLoadTask has already flipped.
    if (WeShopCommentListView.isSelfOnly(this.task.view))
      WeShopCommentListView.getFilterButton(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(R.drawable.weshop_filter_self));
    else
      WeShopCommentListView.getFilterButton(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(R.drawable.weshop_filter_all));
    WeShopCommentListView.getComments(this.task.view).clear();
    for (Comment comment : this.page.comments)
      WeShopCommentListView.getComments(this.task.view).add(comment);
    WeShopCommentListView.getCommentAdapter(this.task.view).notifyDataSetChanged();
  }
}
