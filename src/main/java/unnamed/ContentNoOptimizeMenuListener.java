/*
 * Flips the NoOptimize setting in the htmlshow preferences between 0 and 1, relabels the menu
 * item, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentNoOptimizeMenuListener
  implements MenuItem.OnMenuItemClickListener
{
  private ContentShowView view;

  public ContentNoOptimizeMenuListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem)
  {
    SharedPreferences sharedPreferences = this.view.context.getSharedPreferences("htmlshow", 0);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // Example: a stored 0 becomes 1 and a 1 becomes 0. Any other stored value is also brought back
    // to 0 or 1.
    int noOptimize = (sharedPreferences.getInt("NoOptimize", 0) + 1) % 2;
    editor.putInt("NoOptimize", noOptimize);
    editor.commit();
    // A result of 0 picks content_original, and 1 picks content_optimize.
    menuItem.setTitle(noOptimize == 0 ? this.view.context.getString(R.string.content_original) : this.view.context.getString(R.string.content_optimize));
    this.view.CurrentPage = 1;
    new Thread(this.view.loadContent).start();
    return false;
  }
}
