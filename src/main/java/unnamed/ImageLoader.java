/*
 * Each call shows the placeholder at once, then starts its own thread. That thread gets a Bitmap
 * from a device path (flags 5), from a cached file named by the URL's MD5, or from the network,
 * and posts it to the view through a main-thread Handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Loads a picture off the UI thread into an ImageView, keeping a file copy per URL.
 */
public final class ImageLoader {
	private Handler handler = new Handler(Looper.getMainLooper());

	public final void loadImage(Context context, String url, ImageView view, int w, int h, String tag, int flags) {
		loadImage(context, url, view, null, w, h, tag, flags);
	}

	/** The placeholder (a drawable id) shows until the picture is there. */
	public final void loadImage(final Context context, final String url, final ImageView view, Object placeholder,
			int w, int h, String tag, final int flags) {
		if (placeholder instanceof Integer)
			view.setImageResource((Integer) placeholder);
		// A null or empty URL leaves only the placeholder.
		if (url == null || url.equals(""))
			return;
		new Thread(new Runnable() {
			public void run() {
				try {
					File file = new File(context.getCacheDir(), "img_" + Md5Util.md5(url));
					final Bitmap bmp;
					if (flags == 5) {
						// 5: a photo on the device, url is its path
						bmp = android.graphics.BitmapFactory.decodeFile(url);
					} else if (file.exists()) {
						bmp = android.graphics.BitmapFactory.decodeFile(file.getPath());
					} else {
						// A downloaded picture is saved as PNG, so the next call for this URL
						// reads the file instead of the network.
						bmp = HttpClient.loadBitmap(context, url);
						FileOutputStream out = new FileOutputStream(file);
						bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.close();
					}
					// Views may only be changed on the main thread, so the bitmap is posted there.
					handler.post(new Runnable() {
						public void run() {
							view.setImageBitmap(bmp);
						}
					});
				} catch (Exception e) {
					// Failures are logged, and the view keeps whatever it showed before.
					ApiClient.logError("ImageLoader", url, e);
				}
			}
		}).start();
	}
}
