/*
 * Toggles the spec panel when clicked, ignoring clicks while a slide is running. A collapsed panel
 * is made visible first, its arrow is turned to 180 degrees and a WeShopDetailSlideTask is started
 * with the panel height and step 15. An open panel turns the arrow to 360 degrees and slides with
 * step -22, and the task hides it afterward. setRotation is only called from Honeycomb on, so
 * older devices slide without turning the arrow.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class WeShopDetailToggleListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public WeShopDetailToggleListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View paramView) {
        if (!WeShopDetailPageView.isAnimating(this.pageView)) {
            if (WeShopDetailPageView.isSpecPanelCollapsed(this.pageView)) {
                WeShopDetailPageView.getSpecPanel(this.pageView).setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    WeShopDetailPageView.getArrowView(this.pageView).setRotation(180.0F);
                new WeShopDetailSlideTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getSpecPanel(this.pageView).getHeight())), Integer.valueOf(15)});
            }
            else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    WeShopDetailPageView.getArrowView(this.pageView).setRotation(360.0F);
                new WeShopDetailSlideTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getSpecPanel(this.pageView).getHeight())), Integer.valueOf(-22)});
            }
        }
    }
}
