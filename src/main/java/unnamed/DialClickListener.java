/*
 * Opens the system dialer prefilled with the shop's phone number when clicked; an empty number
 * makes the click do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3218557.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
    private ShopInfo shopInfo;
    private WeShopAroundDetailView view;

    public DialClickListener(WeShopAroundDetailView view, ShopInfo shopInfo) {
        this.view = view;
        this.shopInfo = shopInfo;
    }

    public final void onClick(View v) {
        if (!this.shopInfo.phone.equals("")) {
            // ACTION_DIAL only fills in the number and leaves placing the call to the user.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.shopInfo.phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
        }
    }
}
