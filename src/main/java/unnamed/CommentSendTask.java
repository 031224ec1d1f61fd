package unnamed;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

public final class CommentSendTask
  implements Runnable
{
  final WeShopCommentListView view;

  public CommentSendTask(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      // Expects at least three &-separated parts, the second and third as name=number. For example
      // "x&a=5&b=7" gives 5 and 7. Any other shape is logged, nothing is sent and the error shows.
      String[] params = WeShopCommentListView.getActionItem(this.view).actionParam.split("&");
      String[] firstParam = params[1].split("=");
      String[] secondParam = params[2].split("=");
      long firstValue = Long.parseLong(firstParam[1]);
      long secondValue = Long.parseLong(secondParam[1]);
      // Drop the reply target once the quoted reply prefix was removed from the input
      if ((WeShopCommentListView.getReplyPrefix(this.view) == null) || (WeShopCommentListView.getCommentInput(this.view).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.view)) == -1))
      {
        // Both ids are reset to zero, so the post carries no reply target.
        WeShopCommentListView.setReplyCommentId(this.view, 0L);
        WeShopCommentListView.setReplyUserId(this.view, 0L);
      }
      DetailItem result = ApiClient.postComment(WeShopCommentListView.getActivity(this.view), firstValue, WeShopCommentListView.getCommentInput(this.view).getText().toString(), WeShopCommentListView.getReplyCommentId(this.view), WeShopCommentListView.getReplyUserId(this.view), secondValue, "", "");
      // Either outcome is shown on the UI thread.
      if (result.status.success)
        WeShopCommentListView.getHandler(this.view).post(new CommentSendSuccessRunnable(this, result));
      else
        WeShopCommentListView.getHandler(this.view).post(new CommentSendFailRunnable(this, result));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      WeShopCommentListView.getHandler(this.view).post(new Runnable() {
        public void run() {
          WeShopCommentListView.showMessage(view, WeShopCommentListView.getActivity(view), exception.getMessage());
        }
      });
    }
  }
}
