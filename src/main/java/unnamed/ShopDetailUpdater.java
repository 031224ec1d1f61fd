/*
 * Fills the shop detail screen from the view's shop info and does nothing while that info is null.
 * Each text field is set only when its source string is non-empty, with fallbacks for the title,
 * hours and phone. The logo and the detail page load only when their URLs are present. Last, the
 * discount badge is styled for type 1 and hidden for any other type.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable {
    private WeShopAroundDetailView view;

    public ShopDetailUpdater(WeShopAroundDetailView view) {
        this.view = view;
    }

    public final void run() {
        if (WeShopAroundDetailView.getShopInfo(this.view) == null) {
            return;
        }
        // Every field below is tested with equals on itself, so the shop info must hold non-null
        // strings; an empty string means absent.
        if (!WeShopAroundDetailView.getShopInfo(this.view).name.equals("")) {
            WeShopAroundDetailView.getNameText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).name);
            // A non-empty name both labels the screen and goes to the activity's showMessage; an
            // empty name only sets the activity title from a string resource.
            WeShopAroundDetailView.getActivity(this.view).showMessage(WeShopAroundDetailView.getShopInfo(this.view).name, null);
        } else {
            WeShopAroundDetailView.getActivity(this.view).setTitle(R.string.shop_detail);
        }
        if (!WeShopAroundDetailView.getShopInfo(this.view).logoUrl.equals("")) {
            // The logo is requested at 70 by 70.
            WeShopAroundDetailView.getActivity(this.view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.view), WeShopAroundDetailView.getShopInfo(this.view).logoUrl, WeShopAroundDetailView.getLogoImage(this.view), 70, 70, "", 0);
        }
        if (!WeShopAroundDetailView.getShopInfo(this.view).businessHours.equals("")) {
            // The hours label always starts with the same fixed prefix; without hours, a fixed
            // placeholder follows it.
            WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: " + WeShopAroundDetailView.getShopInfo(this.view).businessHours);
        } else {
            WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: 暂无");
        }
        if (!WeShopAroundDetailView.getShopInfo(this.view).address.equals("")) {
            WeShopAroundDetailView.getAddressText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).address);
        }
        if (!WeShopAroundDetailView.getShopInfo(this.view).summary.equals("")) {
            WeShopAroundDetailView.getSummaryText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).summary);
        }
        if (!WeShopAroundDetailView.getShopInfo(this.view).phone.equals("")) {
            WeShopAroundDetailView.getPhoneText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).phone);
        } else {
            // An empty phone shows a resource text instead of a number, matching the dial
            // listener, which ignores empty numbers.
            WeShopAroundDetailView.getPhoneText(this.view).setText(R.string.phone_disable);
        }
        if (!WeShopAroundDetailView.getShopInfo(this.view).detailUrl.equals("")) {
            WeShopAroundDetailView.getWebView(this.view).loadUrl(WeShopAroundDetailView.getShopInfo(this.view).detailUrl);
        }
        if (!WeShopAroundDetailView.getShopInfo(this.view).discountInfo.equals("")) {
            WeShopAroundDetailView.getDiscountText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).discountInfo);
        }
        // Only discount type 1 gets the badge text and the pink background; every other value
        // falls to the default branch.
        switch (WeShopAroundDetailView.getShopInfo(this.view).discountType) {
            case 1:
                WeShopAroundDetailView.getDiscountBadge(this.view).setText("折");
                WeShopAroundDetailView.getDiscountBadge(this.view).setBackgroundColor(this.view.getResources().getColor(R.color.shop_around_pink));
                return;
            default:
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                WeShopAroundDetailView.getDiscountBadge(this.view).setVisibility(View.INVISIBLE);
                return;
        }
    }
}
