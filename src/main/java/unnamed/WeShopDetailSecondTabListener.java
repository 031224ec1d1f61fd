/*
 * Switches the detail page to tab 2 whenever the view this listener is attached to is clicked,
 * without looking at which view it was.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class WeShopDetailSecondTabListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public WeShopDetailSecondTabListener(WeShopDetailPageView detailView) {
        this.pageView = detailView;
    }

    public final void onClick(View paramView) {
        this.pageView.setTab(2);
    }
}
