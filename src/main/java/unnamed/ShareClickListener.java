/*
 * On click, hands the detail model's share action to ActionRouter with the detail page's activity
 * and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 对分享进行单击事件监听
 */
public final class ShareClickListener implements android.view.View.OnClickListener
{
	/**
	 * 构造函数
	 * 
	 * @param view
	 *            商品详细界面
	 */
    public ShareClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        // The page's detail must already be loaded when the button is clicked.
        ActionRouter.route(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).shareAction, null);
    }

    /**
     * 控件
     */
    private WeShopDetailPageView view;
}
