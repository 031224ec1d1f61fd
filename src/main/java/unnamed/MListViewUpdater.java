/*
 * Runnable that calls MListView.loadData for one list view, so the call can be passed as a task.
 */
package unnamed;

import cn.ralrotra.client3218557.view.MListView;

public final class MListViewUpdater
  implements Runnable
{
  private MListView listView;

  public MListViewUpdater(MListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void run()
  {
    MListView.loadData(this.listView);
  }
}
