/*
 * On click, runs a FilterLoadTask from the finish screen's activity with an action item of type
 * 232 and the parameter FilterType=0.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopFinishView;

/**
 * 筛选单击事件监听
 */
public final class FinishFilterClickListener implements View.OnClickListener
{
	/**
	 * 构造函数
	 * 
	 * @param view
	 *            交易完成界面
	 */
    public FinishFilterClickListener(WeShopFinishView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = 232;
        // The detail page's filter sends FilterType=3 with the same type; this value alone tells
        // the two requests apart.
        actionitem.actionParam = "FilterType=0";
        (new FilterLoadTask(WeShopFinishView.getActivity(this.view), actionitem, 1, null, null, null)).execute();
    }

    /**
     * 交易完成界面
     */
    private WeShopFinishView view;
}
