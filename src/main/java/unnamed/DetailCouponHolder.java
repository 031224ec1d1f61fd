/*
 * Holds the views of the detailed list_item_unused row shared by all coupon types;
 * CouponListAdapter fills the fields, and the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.MyCouponActivity;

public final class DetailCouponHolder
{
	ImageView icon;
	
	TextView title;
	
	TextView info;
	
	TextView amount;
	
	TextView note;
	
	TextView acceptButton;
	
	TextView rejectButton;
	
	TextView expiry;
	
	DetailCouponHolder(final MyCouponActivity parent)
	{
	}
}
