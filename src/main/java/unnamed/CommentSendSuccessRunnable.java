/*
 * Updates the comment screen on the UI thread after a post succeeds. It hides the keyboard, then
 * empties the input box, resets its background and drops its focus. It then inserts the returned
 * comment at index 0 of the shared comments list, so the new comment shows first, and notifies the
 * adapter.
 */
package unnamed;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopCommentListView;

final class CommentSendSuccessRunnable
  implements Runnable
{
  private CommentSendTask task;
  private DetailItem result;

  CommentSendSuccessRunnable(CommentSendTask task, DetailItem result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getInputMethodManager(this.task.view).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.task.view).getWindowToken(), 0);
    WeShopCommentListView.getCommentInput(this.task.view).setText("");
    WeShopCommentListView.getCommentInput(this.task.view).setBackgroundResource(R.drawable.weshop_input);
    WeShopCommentListView.getCommentInput(this.task.view).clearFocus();
    WeShopCommentListView.getComments(this.task.view).add(0, this.result.comment);
    WeShopCommentListView.getCommentAdapter(this.task.view).notifyDataSetChanged();
  }
}
