/*
 * Feeds a list of categories into an Android list. Each new row is inflated from the dialog item
 * layout, and its label view is kept in a holder stored as the row's tag. A recycled row that
 * carries such a holder skips both steps. Each row shows its category's name, and the row's id is
 * its position. The adapter keeps the caller's list itself, not a copy.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundCategoryAdapter extends BaseAdapter
{
  private WeShopAroundView view;
  private LayoutInflater inflater;
  private ArrayList items = new ArrayList();

  public AroundCategoryAdapter(WeShopAroundView view, BaseActivity activity, ArrayList items)
  {
    this.view = view;
    this.items = items;
    this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AroundCategoryHolder holder;
    // A recycled view is reused only when its tag is a category holder; any other view is replaced
    // by a freshly inflated row.
    if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof AroundCategoryHolder)))
    {
      holder = (AroundCategoryHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.shop_around_dialog_item, null);
      holder = new AroundCategoryHolder(this.view);
      holder.label = ((TextView)convertView.findViewById(R.id.around_category_name));
      convertView.setTag(holder);
    }
    AroundCategory category = (AroundCategory)this.items.get(position);
    // A null entry skips setText, so a recycled row keeps its previous label.
    if (category != null)
      holder.label.setText(category.name);
    return convertView;
  }

  @Override
  public final Object getItem(int position)
  {
    return (AroundCategory)this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }
}
