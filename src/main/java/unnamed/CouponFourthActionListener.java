package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * Reject button of a detailed type 2 row. It passes the item's mode to the activity.
 */
final class CouponFourthActionListener implements View.OnClickListener
{
	private CouponListAdapter adapter;

	private CouponInfo info;

	CouponFourthActionListener(CouponListAdapter adapter, CouponInfo info)
	{
		this.adapter = adapter;
		this.info = info;
	}

	public final void onClick(View view)
	{
		MyCouponActivity.rejectCoupon(adapter.activity, info.mode);
	}
}
