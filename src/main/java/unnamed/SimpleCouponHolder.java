/*
 * Holds the icon, title and validity views of a type 2 summary row, filled by CouponListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.MyCouponActivity;

public final class SimpleCouponHolder
{
	ImageView icon;
	
	TextView title;
	
	TextView validity;
	
	SimpleCouponHolder(final MyCouponActivity parent)
	{
	}
}
