/*
 * Flips the ShowImg setting in the htmlshow preferences between 0 and 1, relabels the menu item,
 * and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentShowImgMenuListener
  implements MenuItem.OnMenuItemClickListener
{
  private ContentShowView view;

  public ContentShowImgMenuListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem)
  {
    SharedPreferences sharedPreferences = this.view.context.getSharedPreferences("htmlshow", 0);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    // The default is 1, so the first click stores 0. The expression (x + 1) % 2 keeps the stored
    // value at 0 or 1.
    int showImg = (sharedPreferences.getInt("ShowImg", 1) + 1) % 2;
    editor.putInt("ShowImg", showImg);
    editor.commit();
    // A stored 0 picks content_images_on, and 1 picks content_images_off.
    menuItem.setTitle(showImg == 0 ? this.view.context.getString(R.string.content_images_on) : this.view.context.getString(R.string.content_images_off));
    // Resetting to page 1 before the thread starts makes ContentLoadRunnable begin a new HTML
    // buffer.
    this.view.CurrentPage = 1;
    new Thread(this.view.loadContent).start();
    return false;
  }
}
