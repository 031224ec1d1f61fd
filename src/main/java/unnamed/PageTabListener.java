/*
 * Switches the detail page to tab 0 on any click of the view it is attached to, by calling setTab
 * on the page view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class PageTabListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public PageTabListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View v) {
        this.pageView.setTab(0);
    }
}
