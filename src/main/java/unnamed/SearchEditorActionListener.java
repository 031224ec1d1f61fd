/*
 * Runs a shop search when the keyboard's search, next, go or done action fires. If the input
 * method is active, it hides the keyboard, restores the hint and icon for an empty box and hides
 * the cursor. The box text becomes the keyword. A non-empty keyword resets to page 1, empties the
 * shops list and starts the load runnable on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAroundView;

public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView view;

  public SearchEditorActionListener(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    boolean handled = false;
    // Search, next, go and done actions start a search
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE))
    {
      if (this.view.inputMethodManager.isActive())
      {
        this.view.inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchInput(this.view).setHint(R.string.around_search_hint);
          WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(this.view, WeShopAroundView.getSearchInput(this.view).getText().toString());
      // An empty keyword starts no load here, because the text watcher reloads when the box is
      // cleared. Either way the action counts as handled.
      if (!WeShopAroundView.getKeyword(this.view).equals(""))
      {
        WeShopAroundView.setCurrentPage(this.view, 1);
        // Emptying the list first makes page 1 replace the old results instead of adding to them.
        WeShopAroundView.getShops(this.view).clear();
        new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
        handled = true;
      }
      else
      {
        handled = true;
      }
    }
    return handled;
  }
}
