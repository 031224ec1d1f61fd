/*
 * Adapts a list of UserPicture objects for an adapter-backed widget on the detail page. For each
 * position it builds a square ImageView one eighth of the activity's screen width and loads the
 * picture through the activity's image loader. Each view also gets a
 * WeShopDetailImageClickListener for that picture.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class WeShopDetailImageAdapter extends BaseAdapter {
    final WeShopDetailPageView pageView;

    /**
     * getView casts elements to UserPicture, so the list must hold only UserPicture objects or
     * null entries.
     */
    private ArrayList items;

    public WeShopDetailImageAdapter(WeShopDetailPageView detailView, ArrayList arrayList) {
        this.pageView = detailView;
        this.items = arrayList;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // A new ImageView is built on every call and the recycled view is never reused; the
        // recycled view is returned only when the entry is null, and it may itself be null.
        View result = paramView;
        UserPicture localUserPicture = (UserPicture) this.items.get(paramInt);
        if (localUserPicture != null) {
            ImageView localImageView = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
            // Width and height are both screenWidth / 8, for example 90 pixels on a 720-pixel-wide
            // screen; the loader is given the same size.
            localImageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8));
            WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), localUserPicture.imageUrl, localImageView, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
            localImageView.setOnClickListener(new WeShopDetailImageClickListener(this, localUserPicture));
            result = localImageView;
        }
        return result;
    }
}
