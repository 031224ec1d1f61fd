package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 单击事件监听，执行类型为250的操作
 */
public final class ProductClickListener implements android.view.View.OnClickListener
{
	/**
	 * 构造函数
	 * 
	 * @param view
	 *            商品详细界面
	 */
    public ProductClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            // Type 250 with no params, run through ProductLoadTask. Only errors raised while
            // building or starting the task are caught here, and they are only logged.
            ActionItem actionitem = new ActionItem();
            actionitem.actionType = 250;
            (new ProductLoadTask(WeShopDetailPageView.getActivity(this.view), actionitem, 0, null, null, null)).execute();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private WeShopDetailPageView view;
}
