/*
 * Applies the last loaded result to an MListView. Page 1 replaces the item list and later pages
 * append to it. Example: page 2 with 20 items already shown and 20 new gives 40.
 */
package unnamed;

import cn.ralrotra.client3218557.view.MListView;

public final class MListViewRefreshTask
  implements Runnable
{
  private MListView listView;

  public MListViewRefreshTask(MListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void run()
  {
    // later pages are appended, the first page replaces the list
    if (MListView.getPage(this.listView) > 1)
      MListView.getItems(this.listView).addAll(MListView.getResult(this.listView).items);
    else
      MListView.setItems(this.listView, MListView.getResult(this.listView).items);
    // The first result creates the adapter and attaches it, and later results hand it the current
    // list and notify it.
    if (MListView.getListAdapter(this.listView) == null)
    {
      MListView.setListAdapter(this.listView, new MListAdapter(this.listView, MListView.getActivity(this.listView), MListView.getAdapterOptions(this.listView), MListView.getItems(this.listView)));
      MListView.getListView(this.listView).setAdapter(MListView.getListAdapter(this.listView));
    }
    else
    {
      MListView.getListAdapter(this.listView).items = MListView.getItems(this.listView);
      MListView.getListAdapter(this.listView).notifyDataSetChanged();
    }
  }
}
