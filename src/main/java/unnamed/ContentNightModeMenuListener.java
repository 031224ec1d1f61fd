/*
 * Switches the NightMode flag in the htmlshow preferences, relabels the menu item, and reloads the
 * content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentNightModeMenuListener
  implements MenuItem.OnMenuItemClickListener
{
  private ContentShowView view;

  public ContentNightModeMenuListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem)
  {
    SharedPreferences sharedPreferences = this.view.context.getSharedPreferences("htmlshow", 0);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    boolean nightMode = sharedPreferences.getBoolean("NightMode", false);
    editor.putBoolean("NightMode", !nightMode);
    // commit writes the change synchronously, before the reload is started.
    editor.commit();
    // After a switch to night (false to true) the title becomes content_day, and after switching
    // back it becomes content_night.
    menuItem.setTitle(!nightMode ? this.view.context.getString(R.string.content_day) : this.view.context.getString(R.string.content_night));
    this.view.CurrentPage = 1;
    // With CurrentPage at 1, ContentLoadRunnable starts a fresh HTML buffer.
    new Thread(this.view.loadContent).start();
    return false;
  }
}
