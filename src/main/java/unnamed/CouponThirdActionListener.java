package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * Accept button of a detailed type 2 row. It passes the item's mode to the activity.
 */
final class CouponThirdActionListener implements View.OnClickListener
{
	private CouponListAdapter adapter;

	private CouponInfo info;

	CouponThirdActionListener(CouponListAdapter adapter, CouponInfo info)
	{
		this.adapter = adapter;
		this.info = info;
	}

	public final void onClick(View view)
	{
		MyCouponActivity.acceptCoupon(adapter.activity, info.mode);
	}
}
