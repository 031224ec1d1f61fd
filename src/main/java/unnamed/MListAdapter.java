/*
 * Adapts the ListItemInfo entries of an MListView to shop-style rows. getCount and getItem read
 * the items field, which MListViewRefreshTask replaces before calling notifyDataSetChanged.
 * createItemView reuses a row through its MListViewHolder, fills in or hides the icon, title and
 * price, and attaches a click listener that routes the item's action.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.MListView;

import java.util.List;

public final class MListAdapter extends BaseCommentListAdapter
{
	private BaseActivity activity;
	private LayoutInflater inflater;
	List items;
	final MListView listView;

	public MListAdapter(MListView listView, BaseActivity activity, AdapterOptions adapterOptions, List items)
	{
		super(activity, adapterOptions, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The position doubles as the id, so an id follows the slot and not the item when the list
		// changes.
		return position;
	}

	@Override
	protected final View createItemView(int position, View convertView, ViewGroup parent)
	{
		ListItemInfo item = (ListItemInfo)this.items.get(position);
		MListViewHolder holder;
		// A new row is inflated and its views cached in a holder stored as the row's tag, while a
		// recycled row takes its holder back from the tag.
		if (convertView == null)
		{
			holder = new MListViewHolder(this.listView);
			convertView = this.inflater.inflate(R.layout.listitem_shop_b, null);
			holder.icon = ((ImageView)convertView.findViewById(R.id.listitem_icon));
			holder.title = ((TextView)convertView.findViewById(R.id.listitem_title));
			holder.subtitle = ((TextView)convertView.findViewById(R.id.listitem_subtitle));
			holder.price = ((TextView)convertView.findViewById(R.id.listitem_price));
			holder.extra = ((TextView)convertView.findViewById(R.id.listitem_extra));
			holder.arrow = ((ImageView)convertView.findViewById(R.id.listitem_arrow));
			holder.tag = ((TextView)convertView.findViewById(R.id.listitem_tag));
			convertView.setTag(holder);
		}
		else
		{
			holder = (MListViewHolder)convertView.getTag();
		}
		// The first image decides the icon, so item.images needs at least one entry. An empty
		// string hides the icon.
		if (!((String)item.images.get(0)).equals(""))
		{
			holder.icon.setVisibility(View.VISIBLE);
			// 95 dip is converted to pixels and used as both width and height, for the image URL
			// and for the loader.
			int size = Md5Util.dipToPx(this.activity, 95.0F);
			this.activity.imageLoader.loadImage(this.activity, ApiClient.resolveImageUrl(this.activity, (String)item.images.get(0), size, size), holder.icon, this.activity.defaultImage, size, size, null, 0);
		}
		else
		{
			holder.icon.setVisibility(View.GONE);
		}
		// item.title must not be null. An empty title hides the title view, and otherwise it is
		// rendered as HTML.
		if (!item.title.equals(""))
		{
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(Html.fromHtml(item.title));
		}
		else
		{
			holder.title.setVisibility(View.GONE);
		}
		if (item.priceInfo != null)
		{
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(item.priceInfo.getText());
		}
		else
		{
			holder.price.setVisibility(View.GONE);
		}
		// This row type never shows subtitle, extra, arrow or tag.
		holder.subtitle.setVisibility(View.GONE);
		holder.extra.setVisibility(View.GONE);
		holder.arrow.setVisibility(View.GONE);
		holder.tag.setVisibility(View.GONE);
		// A new listener on each bind ties the row to the item now at this position, not to the
		// one it showed before it was recycled.
		convertView.setOnClickListener(new MListItemClickListener(this, item));
		return convertView;
	}
}
