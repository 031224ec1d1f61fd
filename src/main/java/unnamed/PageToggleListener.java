package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * Click handler with two branches. The first shows a panel and animates it open. The second opens
 * the order screen (buy now), and runs only when Md5Util.isNetworkConnected(...) returns true.
 */
public final class PageToggleListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public PageToggleListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View arg0) {
        if (WeShopDetailPageView.isSpecPanelCollapsed(this.pageView)) {
            WeShopDetailPageView.getSpecPanel(this.pageView).setVisibility(View.VISIBLE);
            // setRotation exists only from API level 11, so older devices skip turning the arrow.
            if (Build.VERSION.SDK_INT >= 11) WeShopDetailPageView.getArrowView(this.pageView).setRotation(180);
            // The height is made non-negative before it is passed to WeShopDetailSlideTask together with
            // 15.
            new WeShopDetailSlideTask(this.pageView).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getSpecPanel(this.pageView).getHeight())),
                    Integer.valueOf(15) });
        } else if (Md5Util.isNetworkConnected(WeShopDetailPageView.getActivity(this.pageView))) {
            // The base string gets "&SkuID=<id>&BuyCount=<count>" appended and is sent as
            // ActionItem.actionParam under action code 230.
            String param = WeShopDetailPageView.getActionItem(this.pageView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(this.pageView) + "&BuyCount="
                    + WeShopDetailPageView.getNumberPicker(this.pageView).getNumber();
            ActionItem item = new ActionItem();
            item.actionType = 230;
            item.actionParam = param;
            ActionRouter.route(WeShopDetailPageView.getActivity(this.pageView), item, null);
        }
    }
}
