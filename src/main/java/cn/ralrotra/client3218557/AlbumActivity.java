/*
 * Shows the picture URLs from the "piclist" extra in a gallery, one screen-wide page per picture.
 * Each page is a fresh ImageView made in getView and filled by the adapter's single ImageLoader
 * from the URL that ApiClient.resolveImageUrl gives for the item.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;

import java.util.Arrays;

import unnamed.ImageLoader;

/** A goods' pictures full screen, one at a time ("piclist"). */
public class AlbumActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] pictures = getIntent().getStringArrayExtra("piclist");
		Gallery gallery = new Gallery(this);
		// A missing extra becomes an empty array, because Arrays.asList must not get null; the
		// gallery then simply has no pages.
		gallery.setAdapter(new PictureAdapter(this, Arrays.asList(pictures == null ? new String[0] : pictures)));
		setContentView(gallery);
	}

	private static class PictureAdapter extends android.widget.ArrayAdapter<String> {
		private final ImageLoader loader = new ImageLoader();

		PictureAdapter(Activity activity, java.util.List<String> urls) {
			super(activity, 0, urls);
		}

		public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
			android.widget.ImageView image = new android.widget.ImageView(getContext());
			int width = getContext().getResources().getDisplayMetrics().widthPixels;
			// Each item is exactly as wide as the display, so only one picture is in view at a
			// time.
			image.setLayoutParams(new Gallery.LayoutParams(width, Gallery.LayoutParams.MATCH_PARENT));
			loader.loadImage(getContext(), unnamed.ApiClient.resolveImageUrl(getContext(), getItem(position), 0, 0), image, null, 0, 0,
					null, 0);
			return image;
		}
	}
}
