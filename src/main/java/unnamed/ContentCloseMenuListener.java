/*
 * Menu item handler that closes the activity's options menu. Returning false lets the item's
 * normal menu handling run as well.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentCloseMenuListener
  implements MenuItem.OnMenuItemClickListener
{
  private ContentShowView view;

  public ContentCloseMenuListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem)
  {
    this.view.context.closeOptionsMenu();
    return false;
  }
}
