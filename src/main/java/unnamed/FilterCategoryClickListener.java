/*
 * On click, runs a FilterLoadTask from the detail page's activity with an action item of type 232
 * and the parameter FilterType=3.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 筛选单击事件监听
 */
public final class FilterCategoryClickListener implements android.view.View.OnClickListener
{
	/**
	 * 构造函数
	 * 
	 * @param view
	 *            商品详细界面
	 */
    public FilterCategoryClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View view)
    {
        ActionItem actionitem = new ActionItem();
        // The finish screen's filter listener uses the same type; the two differ only in the
        // FilterType value.
        actionitem.actionType = 232;
        actionitem.actionParam = "FilterType=3";
        (new FilterLoadTask(WeShopDetailPageView.getActivity(this.view), actionitem, 1, null, null, null)).execute();
    }

    private WeShopDetailPageView view;
}
