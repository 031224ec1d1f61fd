package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopCommentListView;

/**
 * Loads page 1 of comments, 20 per page, and flips the self-only filter on every run. UI changes
 * are posted to the view's handler.
 */
public final class CommentLoadTask
  implements Runnable
{
  final WeShopCommentListView view;

  public CommentLoadTask(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      CommentPage page;
      // Toggle between all comments and only the user's own comments
      if (WeShopCommentListView.isSelfOnly(this.view))
      {
        // Self-only was on, so this run loads all comments and turns the flag off.
        WeShopCommentListView.getActionItem(this.view).actionParam = WeShopCommentListView.getBaseUrl(this.view);
        page = ApiClient.getCommentPage(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
        WeShopCommentListView.setSelfOnly(this.view, false);
      }
      else
      {
        // The url changes before the request but the flag flips only after it returns, so an
        // exception leaves the flag unchanged.
        WeShopCommentListView.getActionItem(this.view).actionParam = WeShopCommentListView.getBaseUrl(this.view) + "&self=1";
        page = ApiClient.getCommentPage(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
        WeShopCommentListView.setSelfOnly(this.view, true);
      }
      if (page.status.success)
      {
        // A non-empty page replaces the list rather than appending to it, with its paging. An
        // empty page keeps the old comments and their paging.
        if (page.comments.size() > 0)
        {
          WeShopCommentListView.setPageCount(this.view, page.paging.pageCount);
          WeShopCommentListView.setCurrentPage(this.view, page.paging.currentPage);
          // All pages are loaded when the current page equals the page count, e.g. page 1 of 1.
          if (WeShopCommentListView.getCurrentPage(this.view) == WeShopCommentListView.getPageCount(this.view))
            WeShopCommentListView.getListView(this.view).isLastPage = true;
          else
            WeShopCommentListView.getListView(this.view).isLastPage = false;
          // The UI thread fills the list, so its adapter never changes under a layout.
          if (WeShopCommentListView.getCommentAdapter(this.view) != null)
            WeShopCommentListView.getHandler(this.view).post(new CommentLoadSuccessRunnable(this, page));
        }
        else
        {
          // An empty result points url back at the unfiltered list and turns self-only off; the
          // dialog closes, the icon shows all and the toast shows on the UI thread.
          WeShopCommentListView.getActionItem(this.view).actionParam = WeShopCommentListView.getBaseUrl(this.view);
          WeShopCommentListView.setSelfOnly(this.view, false);
          WeShopCommentListView.getHandler(this.view).post(new CommentLoadFailRunnable(this));
          WeShopCommentListView.getHandler(this.view).post(new Runnable() {
            public void run() {
              WeShopCommentListView.getFilterButton(view).setImageDrawable(WeShopCommentListView.getActivity(view).getResources().getDrawable(R.drawable.weshop_filter_all));
              Toast.makeText(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActivity(view).getResources().getString(R.string.weshop_no_self_comment), Toast.LENGTH_SHORT).show();
            }
          });
        }
      }
      else
      {
        // A refused load closes the dialog and shows the server's message; the list stays.
        WeShopCommentListView.getHandler(this.view).post(new CommentLoadFailRunnable(this));
        WeShopCommentListView.getHandler(this.view).post(new Runnable() {
          public void run() {
            WeShopCommentListView.showMessage(view, WeShopCommentListView.getActivity(view), page.status.message);
          }
        });
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // Any exception only closes the progress dialog, and the previous list stays.
      WeShopCommentListView.getHandler(this.view).post(new CommentLoadFailRunnable(this));
    }
  }
}
