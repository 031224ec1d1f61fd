/*
 * Click handler that calls refresh on the ContentShowView it was built with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentRefreshClickListener
  implements View.OnClickListener
{
  private ContentShowView view;

  public ContentRefreshClickListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final void onClick(View clickedView)
  {
    this.view.refresh();
  }
}
