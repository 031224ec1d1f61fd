/*
 * Renders the around shop list on top of the shared comment-list adapter base, which gets the
 * activity, options and shop list. Each row's image, badge, name, hours and distance views are
 * kept in a holder stored as the row's tag, and recycled rows reuse it. Rows are filled from the
 * shop at that position, with the image loaded through the activity's loader at 70 by 70. The list
 * is the same one the around view fills, so new loads show after a data-changed notice.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.RoundImageView;
import cn.ralrotra.client3218557.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseCommentListAdapter
{
  private WeShopAroundView view;
  private BaseActivity activity;
  private LayoutInflater inflater;
  private ArrayList shops = new ArrayList();

  AroundShopAdapter(WeShopAroundView view, BaseActivity activity, AdapterOptions options, ArrayList shops, ListView listView)
  {
    super(activity, options, shops);
    this.view = view;
    this.activity = activity;
    this.shops = shops;
    this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }

  @Override
  protected final View createItemView(int position, View convertView, ViewGroup parent)
  {
    AroundShopHolder holder;
    // A convertView without a shop holder tag is dropped and a fresh row is inflated in its place.
    if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof AroundShopHolder)))
    {
      holder = (AroundShopHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.shop_around_listitem, null);
      holder = new AroundShopHolder(this.view);
      holder.image = ((RoundImageView)convertView.findViewById(R.id.around_shop_image));
      holder.badge = ((TextView)convertView.findViewById(R.id.around_shop_badge));
      holder.name = ((TextView)convertView.findViewById(R.id.around_shop_name));
      holder.hours = ((TextView)convertView.findViewById(R.id.around_shop_hours));
      holder.distance = ((TextView)convertView.findViewById(R.id.around_shop_distance));
      convertView.setTag(holder);
    }
    // Shop fields are used without null checks. Empty strings clear a recycled row's old picture
    // and text; hours have a fallback.
    AroundShop shop = (AroundShop)this.shops.get(position);
    // A null shop skips every update, so a recycled row keeps showing the previous shop.
    if (shop != null)
    {
      if (!shop.imageUrl.equals(""))
        this.activity.imageLoader.loadImage(this.activity, shop.imageUrl, holder.image, 70, 70, "", 0);
      else
        holder.image.setImageDrawable(null);
      if (!shop.name.equals(""))
        holder.name.setText(shop.name);
      else
        holder.name.setText("");
      if (!shop.openHours.equals(""))
        holder.hours.setText("营业时间: " + shop.openHours);
      else
        holder.hours.setText("营业时间: 暂无");
      if (!shop.distance.equals(""))
        holder.distance.setText(shop.distance);
      else
        holder.distance.setText("");
      // Type 1 shows the discount badge
      switch (shop.discountType)
      {
      // Only type 1 is handled: a discount type of 1 shows the pink label, and 0 or 2 hides it.
      case 1:
        holder.badge.setText("折");
        holder.badge.setVisibility(View.VISIBLE);
        holder.badge.setBackgroundColor(this.view.getResources().getColor(R.color.shop_around_pink));
        break;
      default:
        // INVISIBLE, so the badge keeps its layout space.
        holder.badge.setVisibility(View.INVISIBLE);
        break;
      }
    }
    return convertView;
  }

  @Override
  public final int getCount()
  {
    return this.shops.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return (AroundShop)this.shops.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // The position doubles as the id, so ids change when rows are inserted or removed.
    return position;
  }
}
