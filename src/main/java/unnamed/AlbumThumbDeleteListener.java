/*
 * Removes one item from the album view's list when its thumbnail is clicked. For type 1 items it
 * also unchecks every matching path in the local album and refreshes that adapter. After removal
 * it recomputes the count from the gallery adapter, then refreshes the count label and the
 * gallery.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopAlbumView;

final class AlbumThumbDeleteListener implements View.OnClickListener {
    private AlbumImageAdapter adapter;
    private int position;

    AlbumThumbDeleteListener(AlbumImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        // Matching is by string equality of paths, and every matching index is unchecked, not only
        // the first.
        if (WeShopAlbumView.getItems(this.adapter.view).get(this.position).type == 1) {
            for (int i = 0; i < WeShopAlbumView.getLocalAlbum(this.adapter.view).paths.size(); i++) {
                if ((WeShopAlbumView.getLocalAlbum(this.adapter.view).paths.get(i) + "").equals(WeShopAlbumView.getItems(this.adapter.view).get(this.position).path)) {
                    WeShopAlbumView.getLocalAlbum(this.adapter.view).checked.set(i, Boolean.valueOf(false));
                }
            }
            WeShopAlbumView.getAlbumAdapter(this.adapter.view).notifyDataSetChanged();
        }
        // Removal comes after the unchecking because the item's path is read from the list until
        // then; the position is the one captured when the cell was bound.
        WeShopAlbumView.getItems(this.adapter.view).remove(this.position);
        // getCount is read after removal, so 5 stored items becoming 4 gives a count of 3 and the
        // label "3/9".
        WeShopAlbumView.setItemCount(this.adapter.view, this.adapter.getCount());
        WeShopAlbumView.getCountText(this.adapter.view).setText(this.adapter.getCount() + "/9");
        WeShopAlbumView.getGalleryAdapter(this.adapter.view).notifyDataSetChanged();
    }
}
