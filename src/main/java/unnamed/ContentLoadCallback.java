/*
 * Refresh callback that passes the view's current contentshowInfo, as last stored by
 * ContentLoadRunnable, to the activity's showContentInfo.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ContentShowView;

public final class ContentLoadCallback
  implements RefreshCallback
{
  private ContentShowView view;

  public ContentLoadCallback(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final void onRefresh()
  {
    this.view.context.showContentInfo(this.view.contentshowInfo);
  }
}
