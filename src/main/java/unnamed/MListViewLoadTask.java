/*
 * Loads one page of a list through ApiClient.loadList for an MListView. It stores the result on
 * the view and updates the paging state, then calls onDataLoaded. Failures are reported by toasts
 * posted to the list's UI handler.
 */
package unnamed;

import cn.ralrotra.client3218557.view.MListView;

public final class MListViewLoadTask
  implements Runnable
{
  final MListView listView;

  public MListViewLoadTask(MListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void run()
  {
    try
    {
      // The result is stored on the list view before it is checked, so later steps and the refresh
      // task read it from there.
      MListView.setResult(this.listView, ApiClient.loadList(MListView.getActivity(this.listView), MListView.getListInfo(this.listView).listId, MListView.getPage(this.listView), 20));
      // A failed status posts a failure toast, and a successful result with no items changes
      // nothing else.
      if (!MListView.getResult(this.listView).status.success)
        MListView.getUiHandler(this.listView).post(new MListViewLoadFailedToast(this));
      else if (MListView.getResult(this.listView).items.size() > 0)
      {
        if (MListView.getResult(this.listView).paging != null)
        {
          MListView.setPage(this.listView, MListView.getResult(this.listView).paging.page);
          MListView.setPageCount(this.listView, MListView.getResult(this.listView).paging.pageCount);
          // Example: page 3 of pageCount 3 sets lastPage, and page 2 of 3 clears it. Without
          // paging, the earlier page values stay.
          if (MListView.getPage(this.listView) == MListView.getPageCount(this.listView))
            MListView.getListView(this.listView).lastPage = true;
          else
            MListView.getListView(this.listView).lastPage = false;
        }
        MListView.onDataLoaded(this.listView);
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      MListView.getUiHandler(this.listView).post(new MListViewLoadErrorToast(this, exception));
    }
  }
}
