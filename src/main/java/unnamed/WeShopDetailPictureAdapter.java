/*
 * Adapts a list of image URL strings to rows that each hold one full-width picture. The sizes, the
 * inflater and the image loader all come from the activity reached through the page view. getView
 * reuses a row by keeping its ImageView as the row's tag, so recycled rows must only come from
 * this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

import java.util.List;

/**
 * Shows one image per row from a list of URL strings, sized from the screen width.
 */
public final class WeShopDetailPictureAdapter extends BaseAdapter {

    /**
     * A raw list read as String in getView, so any other element type fails there with a
     * ClassCastException; it must not be null, since getCount calls size on it.
     */
    private List             imageUrls;

    private LayoutInflater   inflater;

    private WeShopDetailPageView pageView;

    public WeShopDetailPictureAdapter(WeShopDetailPageView pageView, List imageUrls) {
        this.pageView = pageView;
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    public final int getCount() {
        // Reads the list live, so an element added to imageUrls later shows once the adapter is
        // told its data changed.
        return this.imageUrls.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    public final Object getItem(int arg0) {
        return this.imageUrls.get(arg0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    public final long getItemId(int arg0) {
        // The position doubles as the id, so an id names a row slot, not a particular URL.
        return arg0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ImageView imgView = null;
        if (v == null) {
            // Inflated without a parent, so the layout's root size attributes get no parent to
            // apply to; the image size is set by hand just below.
            v = this.inflater.inflate(R.layout.moduleitem_gallery, null);
            imgView = (ImageView) v.findViewById(R.id.item_weshop_detail_image_view);
            // The width is the screen width and the height is width * 739 / 1000 with integer
            // division, so a width of 720 gives 532. The same pair is used for the request and the target size below, so all
            // three must stay in step.
            imgView.getLayoutParams().width = WeShopDetailPageView.getActivity(pageView).screenWidth;
            imgView.getLayoutParams().height = WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000;
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The tag holds the ImageView itself, not a holder object.
            v.setTag(imgView);
        }
        else {
            // A recycled row already carries its ImageView, so no lookup by id is needed.
            imgView = (ImageView) v.getTag();
        }
        // Loaded on every bind, recycled rows included, so the image a recycled view showed before
        // is replaced.
        WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(
            WeShopDetailPageView.getActivity(pageView),
            ApiClient.resolveImageUrl(
                WeShopDetailPageView.getActivity(pageView),
                (String) this.imageUrls.get(position),
                WeShopDetailPageView.getActivity(pageView).screenWidth,
                WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000),
            imgView,
            WeShopDetailPageView.getActivity(pageView).loadingImage,
            WeShopDetailPageView.getActivity(pageView).screenWidth,
            WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000,
            null,
            0);
        return v;
    }
}
