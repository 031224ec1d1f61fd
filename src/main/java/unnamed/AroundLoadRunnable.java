package unnamed;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAroundView;

/**
 * Fetches one page of 10 shops for the selected category, or 0 when none is selected, and hands
 * them to the UI thread, which appends them to the shop list.
 */
public final class AroundLoadRunnable
  implements Runnable
{
  private WeShopAroundView view;

  public AroundLoadRunnable(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    // Set before the request so the scroll listener does not start a second load.
    WeShopAroundView.setLoading(this.view, true);
    try
    {
      if (WeShopAroundView.getSelectedCategory(this.view) != null)
      {
        BaseActivity activity = WeShopAroundView.getActivity(this.view);
        String url = WeShopAroundView.getAction(this.view).url;
        WeShopAroundView.setResult(this.view, ApiClient.getAroundShops(activity, WeShopAroundView.getSelectedCategory(this.view).id, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getCurrentPage(this.view), 10));
      }
      else
      {
        BaseActivity activity = WeShopAroundView.getActivity(this.view);
        String url = WeShopAroundView.getAction(this.view).url;
        WeShopAroundView.setResult(this.view, ApiClient.getAroundShops(activity, 0, WeShopAroundView.getKeyword(this.view), WeShopAroundView.getCurrentPage(this.view), 10));
      }
      if (WeShopAroundView.getResult(this.view).status.success)
      {
        if (WeShopAroundView.getResult(this.view).paging != null)
        {
          WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getResult(this.view).paging.currentPage);
          WeShopAroundView.setPageCount(this.view, WeShopAroundView.getResult(this.view).paging.pageCount);
        }
      }
      else if (WeShopAroundView.getCurrentPage(this.view) > 1)
        // A refused page is asked for again by the next scroll.
        WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getCurrentPage(this.view) - 1);
      // The update is posted on failure too, so the status message is shown. An exception skips
      // it.
      WeShopAroundView.postUpdate(this.view);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      // Instead the loading flag is cleared, the page stepped back for the next scroll and the load
      // failure shown.
      WeShopAroundView.setLoading(this.view, false);
      if (WeShopAroundView.getCurrentPage(this.view) > 1)
        WeShopAroundView.setCurrentPage(this.view, WeShopAroundView.getCurrentPage(this.view) - 1);
      WeShopAroundView.getHandler(this.view).post(new Runnable()
      {
        public final void run()
        {
          WeShopAroundView.showMessage(view, WeShopAroundView.getActivity(view), WeShopAroundView.getActivity(view).getString(R.string.remote_url_failed));
        }
      });
    }
  }
}
