/*
 * Opens AlbumActivity with every picture of the current goods whenever any gallery item is
 * clicked. The clicked position and id are ignored, so the album always receives the full list as
 * a String array, together with isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3218557.AlbumActivity;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class WeShopDetailPhotoClickListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView pageView;

    public WeShopDetailPhotoClickListener(WeShopDetailPageView detailView) {
        this.pageView = detailView;
    }

    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent localIntent = new Intent(WeShopDetailPageView.getActivity(this.pageView), AlbumActivity.class);
        localIntent.putExtra("isExtends", true);
        localIntent.putExtra("piclist", WeShopDetailPageView.getDetail(this.pageView).goods.pictures.toArray(new String[0]));
        WeShopDetailPageView.getActivity(this.pageView).startActivity(localIntent);
    }
}
