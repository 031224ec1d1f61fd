/*
 * Loads the splash ad image off the UI thread, caching a scaled copy in app-private storage, then
 * sets it on the image view on the UI thread. When a bitmap comes back it marks the ad as shown
 * and, for a type 0 ad, makes the image clickable. The shared latch is counted down in every case,
 * so whatever waits on it goes on whether or not the image loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3218557.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdvIconLoadTask extends AsyncTask
{
	private Context context;
	private ImageView imageView;
	ArrayList items;
	final PhoneGap activity;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadIcon((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);

			if (activity.adConfig.type == 0) {
				imageView.setOnClickListener(new AdvClickListener(this));
			}

			PhoneGap.setAdShown(activity, true);
		}
		PhoneGap.advLatch().countDown();
	}

	public AdvIconLoadTask(PhoneGap activity, Context context, ImageView imageView, ArrayList items) {
		super();
		this.activity = activity; 
		this.context = context; 
		this.imageView = imageView; 
		this.items = items; 
	}

	private Bitmap loadIcon(String... params) {
		Bitmap bitmap = null;
		try {
			String url = params[0]; 

			// The cache name comes from the url's MD5 hash, so a repeated url reads the cached
			// file without a download, and a new url gets its own file.
			String tmpfile = "ZHUI_ICONCACHE_"
					+ Md5Util.md5(url) + ".png"; 
			FileOutputStream fos;
			if (activity.getFileStreamPath(tmpfile).exists()) {
				bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(tmpfile)
						.getAbsolutePath());
			} else {
				Bitmap source = HttpClient.loadBitmap(context,
						url);
				int bitmapHeight = source.getHeight();
				int bitmapWidth = source.getWidth(); 
				// Scales to 60% of the screen width, keeping the aspect ratio: a 400×200 image on
				// a 1000 px wide screen becomes 600×300.
				int iconWidth = activity.getWindowManager().getDefaultDisplay()
						.getWidth() * 60 / 100; 
				int iconHeight = bitmapHeight * iconWidth / bitmapWidth; 
				bitmap = Bitmap.createScaledBitmap(source, iconWidth,
						iconHeight, true); 
				source.recycle();

				fos = activity.openFileOutput(tmpfile, Context.MODE_PRIVATE); 
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos); 
				fos.close(); 
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed; the result is null if it happened before a
			// bitmap was made.
			e.printStackTrace();
		}
		return bitmap;
	}
}
