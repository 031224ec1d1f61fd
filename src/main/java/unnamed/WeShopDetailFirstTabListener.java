/*
 * Switches the detail page to tab 1 whenever the view this listener is attached to is clicked,
 * without looking at which view it was.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class WeShopDetailFirstTabListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public WeShopDetailFirstTabListener(WeShopDetailPageView detailView) {
        this.pageView = detailView;
    }

    public final void onClick(View paramView) {
        this.pageView.setTab(1);
    }
}
