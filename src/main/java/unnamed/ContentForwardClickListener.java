/*
 * Click handler that calls forward on the ContentShowView it was built with, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentForwardClickListener
  implements View.OnClickListener
{
  private ContentShowView view;

  public ContentForwardClickListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final void onClick(View clickedView)
  {
    this.view.forward();
  }
}
