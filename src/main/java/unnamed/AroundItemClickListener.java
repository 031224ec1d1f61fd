/*
 * Opens a shop's detail when a row is tapped. It builds an action item of type 281 and runs a
 * detail task with the id of the shop at that position in the view's shops list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3218557.view.WeShopAroundView;

public final class AroundItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView view;

  public AroundItemClickListener(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View itemView, int position, long id)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = 281;
    new AroundShopDetailTask(WeShopAroundView.getActivity(this.view), actionItem, 1, ((AroundShop)WeShopAroundView.getShops(this.view).get(position)).id, null, null, null).execute();
  }
}
