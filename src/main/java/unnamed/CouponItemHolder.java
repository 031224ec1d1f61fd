/*
 * Holds the views of a type 1 or 3 summary row; CouponListAdapter fills the fields, and the
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.MyCouponActivity;

public final class CouponItemHolder
{
	ImageView icon;

	TextView title;

	TextView info;

	TextView expiry;

	TextView validity;

	CouponItemHolder(final MyCouponActivity parent)
	{
	}
}
