/*
 * Row click handler built by MListAdapter for one ListItemInfo. It routes that item's action
 * through ActionRouter from the activity of the adapter's list view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.MListView;

final class MListItemClickListener
  implements View.OnClickListener
{
  private MListAdapter adapter;
  private ListItemInfo item;

  MListItemClickListener(MListAdapter adapter, ListItemInfo item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    ActionRouter.route(MListView.getActivity(this.adapter.listView), this.item.action, null);
  }
}
