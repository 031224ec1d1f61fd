/*
 * Reacts to a pick in WeShopAroundView's category dialog. It updates the view's state through
 * static accessors and starts the view's load runnable on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3218557.view.WeShopAroundView;

public final class AroundCategoryClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView view;

  public AroundCategoryClickListener(WeShopAroundView view)
  {
    this.view = view;
  }

  /**
   * position indexes getCategories directly, so the dialog rows must follow that list's order.
   */
  @Override
  public final void onItemClick(AdapterView adapterView, View itemView, int position, long id)
  {
    // Choosing a category resets to page 1 with an empty list, shows its name and reloads.
    WeShopAroundView.setSelectedCategory(this.view, (AroundCategory)WeShopAroundView.getCategories(this.view).get(position));
    WeShopAroundView.getCategoryDialog().dismiss();
    WeShopAroundView.setCurrentPage(this.view, 1);
    // Clearing before the load starts keeps the old category's shops out of the new list.
    WeShopAroundView.getShops(this.view).clear();
    WeShopAroundView.getCategoryLabel(this.view).setText(WeShopAroundView.getSelectedCategory(this.view).name);
    new Thread(WeShopAroundView.getLoadRunnable(this.view)).start();
  }
}
