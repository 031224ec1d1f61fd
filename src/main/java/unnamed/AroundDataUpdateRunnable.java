/*
 * Applies a finished shop load on the UI thread, reading the result the load stored on the around
 * view. On success it copies paging, creates and attaches the shop adapter the first time or
 * refreshes it after that, shows the result's info and clears the loading flag. On failure it
 * clears the flag and shows the status message.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopAroundView;

public final class AroundDataUpdateRunnable
  implements Runnable
{
  private WeShopAroundView view;

  public AroundDataUpdateRunnable(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    ApiClient.debug("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.view).size());
    if (WeShopAroundView.getResult(this.view).status.success)
    {
      if (WeShopAroundView.getResult(this.view).paging != null)
      {
        WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getResult(this.view).paging.currentPage);
        WeShopAroundView.setPageCount(this.view, WeShopAroundView.getResult(this.view).paging.pageCount);
      }
      // The adapter wraps the view's shared shops list, so later loads only need a data-changed
      // notice.
      if (WeShopAroundView.getShopAdapter(this.view) == null)
      {
        WeShopAroundView.setShopAdapter(this.view, new AroundShopAdapter(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getScrollListener(this.view), WeShopAroundView.getShops(this.view), WeShopAroundView.getShopList(this.view)));
        WeShopAroundView.getShopList(this.view).setAdapter(WeShopAroundView.getShopAdapter(this.view));
      }
      else
      {
        WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();
      }
      WeShopAroundView.getActivity(this.view).showInfo(WeShopAroundView.getResult(this.view).info);
      // Loading is cleared only after the list is updated, and the scroll listener starts no new
      // page while it is set.
      WeShopAroundView.setLoading(this.view, false);
    }
    else
    {
      WeShopAroundView.setLoading(this.view, false);
      WeShopAroundView.showMessage(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getResult(this.view).status.message);
    }
  }
}
