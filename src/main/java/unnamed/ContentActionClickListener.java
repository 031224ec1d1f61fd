/*
 * Handles a pick in the action list dialog for a content page. Indices below the action count open
 * that action through ActionRouter. The index just after them restarts loading on a new thread
 * while not all content is loaded.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentActionClickListener
  implements DialogInterface.OnClickListener
{
  private ContentShowView view;
  private ActionResult info;
  private Context context;
  private CharSequence[] items;

  public ContentActionClickListener(ContentShowView contentShowView, ActionResult actionResult, Context context, CharSequence[] items)
  {
    this.view = contentShowView;
    this.info = actionResult;
    this.context = context;
    this.items = items;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Example with three actions: which 2 routes the third action and which 3 reloads. Higher
    // indices, or 3 once allLoaded is true, do nothing.
    if (which < this.info.actionItems.size())
    {
      ActionItem actionItem = (ActionItem)this.info.actionItems.get(which);
      ActionRouter.route(this.context, actionItem, null);
    }
    // the entry after the actions retries loading
    else if ((which == this.info.actionItems.size()) && (!this.info.allLoaded))
      new Thread(this.view.loadContent).start();
  }
}
