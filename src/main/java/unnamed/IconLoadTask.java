/*
 * Loads an icon in the background for HTML mode and shows it on the UI thread. A scaled copy is
 * cached in app-private storage, named after the MD5 of the URL. onPostExecute sets the bitmap and
 * click handling when one was produced. It then counts down the activity's icon latch whether
 * loading succeeded or not.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3218557.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask<String, Void, Bitmap> {
	final HtmlModeActivity activity;
	private Context context;
	private ImageView imageView;
	/**
	 * The action items tied to the icon; a click routes the first one.
	 */
	ArrayList items;

	public IconLoadTask(HtmlModeActivity activity2, Context context2,
			ImageView imageView2, ArrayList arrayList) {
		activity = activity2;
		context = context2;
		imageView = imageView2;
		items = arrayList;
	}

	@Override
	protected final Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;

		try {
			String imageUrl = params[0];

			String saveName = "ZHUI_ICONCACHE_"
					+ Md5Util.md5(imageUrl) + ".png";

			// A cached file is decoded as is, skipping the download and resize.
			if (activity.getFileStreamPath(saveName).exists()) {
				bitmap = BitmapFactory.decodeFile(
						activity.
								getFileStreamPath(saveName)
								.getAbsolutePath());
			} else {
				Bitmap originBitmap = HttpClient.loadBitmap(context,
						imageUrl);
				int oHeigth = originBitmap.getHeight();
				int oWidth = originBitmap.getWidth();
				// Resize icon as screen width percent 60

				int nWidth = 60
						* activity.getWindowManager().getDefaultDisplay()
								.getWidth() / 100;
				// Width is 60% of the screen width and height keeps the aspect ratio. Example: a
				// screen 720 wide gives width 432, so a 200x100 source becomes 432x216.
				// Multiplying before dividing keeps integer precision.
				int nHeight = oHeigth * nWidth / oWidth;

				bitmap = Bitmap.createScaledBitmap(originBitmap, nWidth, nHeight,
						true);
				// The full-size source is recycled once the scaled copy exists.
				originBitmap.recycle();

				FileOutputStream fileOutputStream = activity.openFileOutput(saveName,
						Context.MODE_PRIVATE);
				// PNG is lossless, so the quality value 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90,
						fileOutputStream);
				fileOutputStream.close();
			}

		} catch (Exception e) {
			// A failure before scaling leaves the result null. A failure while writing the cache
			// file still returns the scaled bitmap.
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected final void onPostExecute(Bitmap result) {
		if (result != null) {
			imageView.setImageBitmap(result);

			// The icon is made clickable only when extCommand is 0.
			if (activity.config.extCommand == 0) {
				imageView.setOnClickListener(new IconClickListener(this));
			}

			HtmlModeActivity.setIconLoaded(activity, true);
		}
		// This runs on every path, including a null result.
		HtmlModeActivity.getIconLatch().countDown();
	}
}
