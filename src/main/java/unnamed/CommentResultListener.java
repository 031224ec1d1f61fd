/*
 * Receives results from activities started from the comment list and refreshes the comments when
 * the result code is 222. The request code and the data are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

public final class CommentResultListener
  implements ActivityResultListener
{
  private WeShopCommentListView view;

  public CommentResultListener(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Result code 222 asks for the comment list to be reloaded
    if (resultCode == 222)
      WeShopCommentListView.refreshComments(this.view);
  }
}
