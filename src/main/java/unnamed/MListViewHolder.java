/*
 * Holds the seven views of one list row, so findViewById runs once per inflated row instead of on
 * every bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.MListView;

public final class MListViewHolder
{
  ImageView arrow;
  TextView extra;
  ImageView icon;
  TextView price;
  TextView subtitle;
  TextView tag;
  TextView title;

  MListViewHolder(MListView listView)
  {
  }
}
