/*
 * Back button handler: it steps back while the view's history holds more than one entry, and
 * finishes the activity at the last one.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentBackClickListener
  implements View.OnClickListener
{
  private ContentShowView view;

  public ContentBackClickListener(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final void onClick(View clickedView)
  {
    if (this.view.historyback.size() > 1)
      this.view.back();
    else
      this.view.context.finish();
  }
}
