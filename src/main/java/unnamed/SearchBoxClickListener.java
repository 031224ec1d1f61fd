package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopAroundView;

/**
 * Tapping the box shows the cursor and hides the hint and the search icon.
 */
public final class SearchBoxClickListener
  implements View.OnClickListener
{
  private WeShopAroundView view;

  public SearchBoxClickListener(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View clicked)
  {
    WeShopAroundView.getSearchInput(this.view).setCursorVisible(true);
    WeShopAroundView.getSearchInput(this.view).setHint(null);
    WeShopAroundView.getSearchIcon(this.view).setVisibility(View.GONE);
  }
}
