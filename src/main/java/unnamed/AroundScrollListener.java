/*
 * Reacts to the shop list scrolling. During a scroll it hides the search cursor, and it restores
 * the hint and icon if the box is empty. When the last row comes into view, it starts the next
 * page on a new thread, unless a load is running or the last page has been reached.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAroundView;

public final class AroundScrollListener
  implements ScrollCallback
{
  private WeShopAroundView view;

  public AroundScrollListener(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    ApiClient.debug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(this.view).getScrollState());
    if (WeShopAroundView.getScrollListener(this.view).getScrollState() > 0)
    {
      WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
      if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals(""))
      {
        WeShopAroundView.getSearchInput(this.view).setHint(R.string.around_search_hint);
        WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
      }
    }
    // Load the next page once the end of the list is reached
    if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != WeShopAroundView.getLastVisibleIndex(this.view)))
    {
      // Storing the first visible row stops one bottom position from firing twice. For example,
      // with 8 of 20 rows visible from row 12, only one load starts until the first row changes.
      WeShopAroundView.setLastVisibleIndex(this.view, firstVisibleItem);
      if ((WeShopAroundView.getCurrentPage(this.view) < WeShopAroundView.getPageCount(this.view)) && (!WeShopAroundView.isLoading(this.view)))
      {
        // The page is advanced before the thread starts, so the load runnable fetches the new
        // page.
        WeShopAroundView.setRefreshing(this.view, false);
        WeShopAroundView.nextPage(this.view);
        new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
      }
    }
  }
}
