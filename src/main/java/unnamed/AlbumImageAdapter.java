/*
 * Backs a gallery-style list with the evaluation items held by a WeShopAlbumView. The list is read
 * through the view's static accessor on every call, so changes made elsewhere appear after
 * notifyDataSetChanged. Each cell inflates a thumbnail layout once and caches its ImageView in the
 * view tag. An image is loaded only for items of type 1, and every cell gets a click listener that
 * removes the item at its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAlbumView;

public final class AlbumImageAdapter extends BaseAdapter {
    final WeShopAlbumView view;

    public AlbumImageAdapter(WeShopAlbumView view) {
        this.view = view;
    }

    public final Object getItem(int position) {
        return WeShopAlbumView.getItems(this.view).get(position);
    }

    public final int getCount() {
        // The count is one less than the list size, so the last stored item never becomes a cell;
        // a list of 4 yields 3 cells.
        return WeShopAlbumView.getItems(this.view).size() - 1;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumb;
        EvaluationItem ei = WeShopAlbumView.getItems(this.view).get(position);
        // A null entry returns convertView unchanged, which can itself be null.
        if (ei == null) {
            return convertView;
        }
        // A recycled view without a tag is treated as fresh and reinflated, so the else branch can
        // rely on the tag holding the thumbnail ImageView.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(WeShopAlbumView.getActivity(this.view)).inflate(R.layout.weshop_shaidan_gallery_item, null);
            thumb = (ImageView) convertView.findViewById(R.id.gallery);
            convertView.setTag(thumb);
        } else {
            thumb = (ImageView) convertView.getTag();
        }
        // Concatenating with "" turns a null path into the string "null" rather than throwing.
        if (ei.type == 1) {
            WeShopAlbumView.getActivity(this.view).imageLoader.loadImage(WeShopAlbumView.getActivity(this.view), ei.path + "", thumb, null, 0, 0, null, 5);
        }
        // A new listener is bound on every call with the current position, so a recycled cell's
        // click always refers to the item it now shows.
        convertView.setOnClickListener(new AlbumThumbDeleteListener(this, position));
        return convertView;
    }
}
