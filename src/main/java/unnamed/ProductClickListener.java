package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 单击事件监听，执行类型为248的操作（购物车）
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
            // Type 248 (the user's cart) with no params, opened through the router. Only errors
            // raised while opening it are caught here, and they are only logged.
            ActionItem actionitem = new ActionItem();
            actionitem.actionType = 248;
            ActionRouter.route(WeShopDetailPageView.getActivity(this.view), actionitem, null);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private WeShopDetailPageView view;
}
