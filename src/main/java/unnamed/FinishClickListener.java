/*
 * Serves as a plain close action. A click ends the held activity at once, without setting a result
 * or asking for confirmation.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.WeShopArgueActivity;

/**
 * 点击时结束WeShopArgueActivity的监听类。
 */
public final class FinishClickListener implements View.OnClickListener
{
	private WeShopArgueActivity activity;

	/**
	 * 本类的初始化方法
	 * @param parent 主类对象
	 */
	public FinishClickListener(WeShopArgueActivity parent)
	{
		this.activity = parent;
	}

	public final void onClick(View view)
	{
		activity.finish();
	}
}
