package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * Click handler with two branches. The first shows a panel and animates it open. The second sends
 * a request, and runs only when Md5Util.a(...) returns true.
 */
public final class PageToggleListener implements View.OnClickListener {

    private WeShopDetailPageView pageView;

    public PageToggleListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View arg0) {
        if (WeShopDetailPageView.h(this.pageView)) {
            WeShopDetailPageView.i(this.pageView).setVisibility(View.VISIBLE);
            // setRotation exists only from API level 11, so older devices skip turning the arrow.
            if (Build.VERSION.SDK_INT >= 11) WeShopDetailPageView.j(this.pageView).setRotation(180);
            // The height is made non-negative before it is passed to ExpandAnimTask together with
            // 15.
            new ExpandAnimTask(this.pageView).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.i(this.pageView).getHeight())),
                    Integer.valueOf(15) });
        } else if (Md5Util.a((Context) WeShopDetailPageView.b(this.pageView))) {
            // The base string gets "&SkuID=<id>&BuyCount=<count>" appended and is sent as
            // ActionItem.h under action code 230.
            String param = WeShopDetailPageView.p(this.pageView).h + "&SkuID=" + WeShopDetailPageView.m(this.pageView) + "&BuyCount="
                    + WeShopDetailPageView.n(this.pageView).a();
            ActionItem item = new ActionItem();
            item.c = 230;
            item.h = param;
            ActionRouter.a(WeShopDetailPageView.b(this.pageView), item, null);
        }
    }
}
