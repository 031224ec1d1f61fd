/*
 * Menu handler that opens view.webUrl with an ACTION_VIEW intent, so the system picks an app for
 * it, and does nothing while webUrl is null. Returning false leaves normal menu handling to run.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentOpenInBrowserListener
  implements MenuItem.OnMenuItemClickListener
{
  private ContentShowView view;

  public ContentOpenInBrowserListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem)
  {
    if (this.view.webUrl != null)
    {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(this.view.webUrl));
      this.view.context.startActivity(intent);
    }
    return false;
  }
}
