/*
 * Returns from the trade-finish screen to the main activity when clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.main;
import cn.ralrotra.client3218557.view.WeShopFinishView;

/**
 * 点击返回主页单击事件监听
 */
public final class BackToMainClickListener implements View.OnClickListener
{
	/**
	 * 构造函数
	 * 
	 * @param view
	 *            交易完成首页
	 */
    public BackToMainClickListener(WeShopFinishView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        //定义一个意图，然后转到Main界面
        Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
        // CLEAR_TOP removes the activities above an existing main instance, and SINGLE_TOP then
        // reuses that instance, handing it the intent through onNewIntent rather than creating a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopFinishView.getActivity(this.view).startActivity(intent);
    }

    private WeShopFinishView view;
}
