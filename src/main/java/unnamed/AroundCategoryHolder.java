/*
 * Holds a category row's label view for reuse; the constructor argument is not stored.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopAroundView;

public final class AroundCategoryHolder
{
  TextView label;

  public AroundCategoryHolder(WeShopAroundView view)
  {
  }
}
