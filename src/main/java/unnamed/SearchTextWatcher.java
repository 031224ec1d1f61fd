/*
 * Watches the search box. Whenever its text becomes empty, it clears the keyword, returns to page
 * 1, empties the shops list and reloads on a new thread. Other text changes and the before/after
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3218557.view.WeShopAroundView;

public final class SearchTextWatcher
  implements TextWatcher
{
  private WeShopAroundView view;

  public SearchTextWatcher(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // Clearing the search box reloads the unfiltered list
    if (text.length() <= 0)
    {
      WeShopAroundView.setKeyword(this.view, "");
      WeShopAroundView.setCurrentPage(this.view, 1);
      WeShopAroundView.getShops(this.view).clear();
      new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
    }
  }
}
