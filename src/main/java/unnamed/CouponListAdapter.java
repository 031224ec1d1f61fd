/*
 * Binds a list of CouponInfo objects to coupon rows, choosing one of three layouts by each item's
 * type and mode. With mode 0, types 1 and 3 use list_item_used_done and type 2 uses
 * list_item_used_nonmoney. Any other mode uses list_item_unused, whose accept and reject buttons
 * get listeners that hand the item's mode to MyCouponActivity. Each layout keeps its views in a
 * holder stored as the view tag, and a recycled view is reused only when its tag is the holder
 * class that layout needs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.MyCouponActivity;
import cn.ralrotra.client3218557.R;

import java.util.ArrayList;

public final class CouponListAdapter extends BaseAdapter
{
	/**
	 * Backing list, kept by reference and not copied; every element must be a CouponInfo or the
	 * cast in getView fails.
	 */
	private ArrayList items;

	private LayoutInflater inflater;

	/**
	 * Owner activity; the button listeners read it through this field to call acceptCoupon and
	 * rejectCoupon.
	 */
	final MyCouponActivity activity;

	private Context context;

	public CouponListAdapter(MyCouponActivity activity, Context context, ArrayList arrayList)
	{
		this.activity = activity;
		this.items = arrayList;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		// The row id is just the position, so ids shift when items move.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		CouponInfo info = (CouponInfo) items.get(position);

		// Types 1 and 3 share layouts and differ only in icon. Type 2 has its own icon and shows
		// no expiry line. Any other type gives an empty row.
		switch (info.type)
		{
			case 3: // fall through
			case 1:
				// Mode 0 gives the summary row; every other mode, negatives included, takes the
				// detailed branch with buttons.
				if (info.mode == 0)
				{
					CouponItemHolder holder;
					// BaseAdapter reports one view type by default, so convertView can come from
					// any layout. The instanceof test replaces a mismatched or untagged view, such
					// as the blank default row, with a fresh inflation.
					if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CouponItemHolder)
					{
						holder = (CouponItemHolder) convertView.getTag();
					}
					else
					{
						holder = new CouponItemHolder(activity);
						convertView = inflater.inflate(R.layout.list_item_used_done, null);
						
						holder.icon = (ImageView) convertView.findViewById(R.id.discount_image);
						holder.title = (TextView) convertView.findViewById(R.id.coupon_title);
						holder.info = (TextView) convertView.findViewById(R.id.coupon_detail_link);
						holder.expiry = (TextView) convertView.findViewById(R.id.coupon_amount);
						holder.validity = (TextView) convertView.findViewById(R.id.coupon_validity);
		
						convertView.setTag(holder);
					}

					holder.title.setText(info.title);
					// A missing extra blanks the field, so a recycled row never keeps the previous
					// item's text.
					holder.info.setText(info.extra != null ? info.extra.getText() : "");
					// The expiry line shows only with discount data and is hidden otherwise,
					// undoing whatever a recycled row displayed.
					if (info.discount != null)
					{
						holder.expiry.setVisibility(View.VISIBLE);
						holder.expiry.setText(String.format(activity.getResources().getString(R.string.coupon_discount_end_remain_days), info.discount.value));
					}
					else
						holder.expiry.setVisibility(View.GONE);
					
					// With validity, the coupon_has_validity label is followed by the two dates
					// with every '-' turned into '.', so validFrom "a-b" and validTo "c-d" give
					// the label plus "a.b-c.d". Without validity, the coupon_has_no_validity
					// string follows the label.
					if(info.hasValidity)
						holder.validity.setText(context.getResources().getString(R.string.coupon_has_validity) 
								+ info.validFrom.replace("-", ".") + "-" + info.validTo.replace("-", "."));
					else
						holder.validity.setText(context.getResources().getString(R.string.coupon_has_validity) 
								+ context.getResources().getString(R.string.coupon_has_no_validity));
					
					// Only types 1 and 3 reach this branch, so exactly one of these two sets the
					// icon.
					if(info.type == 1)
						holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.art_yhq));
					else if(info.type == 3)
						holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.balance_icon));
				}
				else
				{
					DetailCouponHolder holder;
					if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof DetailCouponHolder)
					{
						holder = (DetailCouponHolder) convertView.getTag();
					}
					else
					{
						holder = new DetailCouponHolder(activity);
						convertView = inflater.inflate(R.layout.list_item_unused, null);
						
						holder.icon = (ImageView) convertView.findViewById(R.id.discount_image);
						holder.title = (TextView) convertView.findViewById(R.id.coupon_title);
						holder.info = (TextView) convertView.findViewById(R.id.coupon_detail_link);
						holder.amount = (TextView) convertView.findViewById(R.id.coupon_amount);
						holder.note = (TextView) convertView.findViewById(R.id.coupon_condition);
						holder.acceptButton = (TextView) convertView.findViewById(R.id.button1);
						holder.rejectButton = (TextView) convertView.findViewById(R.id.button2);
						holder.expiry = (TextView) convertView.findViewById(R.id.coupon_end);
		
						convertView.setTag(holder);
					}

					holder.title.setText(info.title);
					if(info.type == 1)
						holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.art_yhq));
					else if(info.type == 3)
						holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.balance_icon));
					// Made visible again because a type 2 detailed row hides this view and its
					// holder may be reused here.
					holder.info.setVisibility(View.VISIBLE);
					holder.info.setText(info.extra != null ? info.extra.getText() : "");
					// coupon_value_is is formatted with current then total, so the resource's
					// placeholders must accept those two values in that order.
					holder.amount.setText(String.format(activity.getResources().getString(R.string.coupon_value_is), info.current, info.total));
					holder.note.setText(info.note != null ? info.note : "");
					if(info.discount != null)
					{
						holder.expiry.setVisibility(View.VISIBLE);
						holder.expiry.setText(String.format(activity.getResources().getString(R.string.coupon_discount_end_remain_days), info.discount.value));
					}
					else
						holder.expiry.setVisibility(View.GONE);
					// New listeners are made on every bind so each recycled button acts on the
					// item now shown, not the one it was first built for.
					holder.acceptButton.setOnClickListener(new CouponFirstActionListener(this, info));
					holder.rejectButton.setOnClickListener(new CouponSecondActionListener(this, info));
				}
				break;
			case 2:
				if (info.mode == 0)
				{
					SimpleCouponHolder holder;
					if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof SimpleCouponHolder)
					{
						holder = (SimpleCouponHolder) convertView.getTag();
					}
					else
					{
						holder = new SimpleCouponHolder(activity);
						convertView = inflater.inflate(R.layout.list_item_used_nonmoney, null);
						
						holder.icon = (ImageView) convertView.findViewById(R.id.discount_image);
						holder.title = (TextView) convertView.findViewById(R.id.coupon_title);
						holder.validity = (TextView) convertView.findViewById(R.id.coupon_validity);
						
						convertView.setTag(holder);
					}

					holder.title.setText(info.title);
					// Type 2 rows use this same icon in both modes.
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_acquire_coupon));
					if(info.hasValidity)
						holder.validity.setText(context.getResources().getString(R.string.coupon_has_validity) 
								+ info.validFrom.replace("-", ".") + "-" + info.validTo.replace("-", "."));
					else
						holder.validity.setText(context.getResources().getString(R.string.coupon_has_validity) 
								+ context.getResources().getString(R.string.coupon_has_no_validity));
				}
				else
				{
					DetailCouponHolder holder;
					if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof DetailCouponHolder)
					{
						holder = (DetailCouponHolder) convertView.getTag();
					}
					else
					{
						holder = new DetailCouponHolder(activity);
						convertView = inflater.inflate(R.layout.list_item_unused, null);
						
						holder.icon = (ImageView) convertView.findViewById(R.id.discount_image);
						holder.title = (TextView) convertView.findViewById(R.id.coupon_title);
						holder.info = (TextView) convertView.findViewById(R.id.coupon_detail_link);
						holder.amount = (TextView) convertView.findViewById(R.id.coupon_amount);
						holder.note = (TextView) convertView.findViewById(R.id.coupon_condition);
						holder.acceptButton = (TextView) convertView.findViewById(R.id.button1);
						holder.rejectButton = (TextView) convertView.findViewById(R.id.button2);
						holder.expiry = (TextView) convertView.findViewById(R.id.coupon_end);
		
						convertView.setTag(holder);
					}
					
					// Hidden first because a type 1 or 3 detailed row may have left them visible
					// in this reused holder; the info text is still set below but stays hidden.
					holder.expiry.setVisibility(View.GONE);
					holder.info.setVisibility(View.GONE);
					
					holder.title.setText(info.title);
					holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_acquire_coupon));
					if(info.extra != null)
						holder.info.setText(info.extra.getText());
					holder.amount.setText(String.format(activity.getResources().getString(R.string.coupon_value_is), info.current, info.total));
					holder.note.setText(info.note != null ? info.note : "");
					// Type 2 gets its own listener pair, though both still pass only info.mode to
					// the activity.
					holder.acceptButton.setOnClickListener(new CouponThirdActionListener(this, info));
					holder.rejectButton.setOnClickListener(new CouponFourthActionListener(this, info));
				}
				break;
			default:
				// A type this list does not know shows as an empty row.
				convertView = new View(context);
				break;
		}
		// The returned view was inflated, reused or created above, so it is never null.
		return convertView;
	}
}
