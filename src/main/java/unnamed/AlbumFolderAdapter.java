/*
 * Shows a local album as a grid: position 0 is the camera cell and position p is photo p − 1 of
 * the album's paths. A photo tap keeps two structures in step, the album's checked flags and
 * WeShopAlbumView's item list, and then calls changed. The item list keeps one trailing entry
 * after the picked photos, which is why new picks go in before it and why the limit test is size <
 * 10.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopAlbumView;

/**
 * The cells of a photo folder: the first takes a photo, each other is a photo that a tap ticks (it
 * joins the picked ones, at most nine) or unticks.
 */
public final class AlbumFolderAdapter extends android.widget.BaseAdapter {
	final WeShopAlbumView albumView;

	public AlbumFolderAdapter(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	/**
	 * One more than the number of paths, for the camera cell, so an empty album still shows that
	 * cell.
	 */
	public final int getCount() {
		return WeShopAlbumView.getLocalAlbum(albumView).paths.size() + 1;
	}

	public final Object getItem(int position) {
		return position == 0 ? null : WeShopAlbumView.getLocalAlbum(albumView).paths.get(position - 1);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent) {
		// Cells are square, a quarter of the screen width: on a 720-pixel-wide screen each is 180
		// by 180.
		int side = WeShopAlbumView.getActivity(albumView).screenWidth / 4;
		if (position == 0) {
			// A new view is built on every call and convertView is ignored, so each listener
			// captures the position it was built for.
			TextView camera = new TextView(WeShopAlbumView.getActivity(albumView));
			camera.setText(R.string.weshop_take_photo);
			camera.setLayoutParams(new AbsListView.LayoutParams(side, side));
			camera.setOnClickListener(new AlbumCameraClickListener(this));
			return camera;
		}
		final CoverInfo album = WeShopAlbumView.getLocalAlbum(albumView);
		ImageView photo = new ImageView(WeShopAlbumView.getActivity(albumView));
		photo.setLayoutParams(new AbsListView.LayoutParams(side, side));
		photo.setPadding(4, 4, 4, 4);
		photo.setBackgroundColor(album.checked.get(position - 1) ? 0xFFFF6600 : 0xFFFFFFFF);
		WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(albumView),
				album.paths.get(position - 1), photo, null, side, side, null, 5);
		photo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String path = album.paths.get(position - 1);
				java.util.ArrayList<EvaluationItem> items = WeShopAlbumView.getItems(albumView);
				// Unticking removes every item with this path, scanning from the end so that a
				// removal does not shift entries not yet checked.
				if (album.checked.get(position - 1)) {
					for (int i = items.size() - 1; i >= 0; i--)
						if (path.equals(items.get(i).path))
							items.remove(i);
					album.checked.set(position - 1, Boolean.FALSE);
				} else if (items.size() < 10) {
					// With 9 picks plus the trailing entry the size is 10 and the tap is refused.
					// Otherwise inserting at size − 1 puts the pick just before the trailing
					// entry; with 3 entries it goes to index 2.
					items.add(items.size() - 1, new EvaluationItem(1, path));
					album.checked.set(position - 1, Boolean.TRUE);
				} else
					WeShopAlbumView.getLimitHintView(albumView).startAnimation(WeShopAlbumView.getLimitAnimation(albumView));
				WeShopAlbumView.changed(albumView);
			}
		});
		return photo;
	}
}
