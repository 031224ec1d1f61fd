/*
 * Runnable that calls MListView.loadData for one list view, so the call can be passed as a task.
 */
package unnamed;

import cn.ralrotra.client3218557.view.MListView;

public final class MListViewReloader
  implements Runnable
{
  private MListView listView;

  public MListViewReloader(MListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void run()
  {
    MListView.loadData(this.listView);
  }
}
