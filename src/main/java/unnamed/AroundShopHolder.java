/*
 * Holds one shop row's image, badge, name, hours and distance views; the constructor argument is
 * not stored.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3218557.component.RoundImageView;
import cn.ralrotra.client3218557.view.WeShopAroundView;

public final class AroundShopHolder
{
  TextView name;

  TextView distance;

  RoundImageView image;

  TextView badge;

  TextView hours;

  public AroundShopHolder(WeShopAroundView view)
  {
  }
}
