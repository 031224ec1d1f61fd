/*
 * Fetches the splash icon off the UI thread and shows it on the UI thread. doInBackground hands
 * the URL to loadBitmap, which reads a cached PNG when one exists, or else downloads, scales and
 * saves one. onPostExecute then sets the image, adds the click listener for click type 0, flags
 * the icon as loaded and counts down the shared latch from main.getLatch().
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3218557.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Loads the splash icon and caches a scaled PNG in app storage. Always counts the latch down when
 * done.
 */
public final class SplashIconLoadTask extends AsyncTask {

	final main activity;
	private Context context;
    private ImageView imageView;
    ArrayList items;
    
    public SplashIconLoadTask (main activity,Context context,ImageView imageView, ArrayList items) {
		this.activity = activity;
    	this.context = context;
		this.imageView = imageView;
		this.items = items;
    }
	
    protected final Object doInBackground(Object[] params) {
        // params[0] is the icon URL.
        return loadBitmap((String[])params);
    }

    protected final void onPostExecute(Object result) {
    	Bitmap bmp = (Bitmap)result;
    	// A null bitmap leaves the image and click listener unset, but the latch is still counted
    	// down.
    	if (bmp!=null) {
    		imageView.setImageBitmap(bmp);
    		// The first item is clickable only for splash click type 0.
    		if (main.getAppInfo(activity).splash.clickType==0) {
                imageView.setOnClickListener(new FirstItemClickListener(this));
    		}
        	main.setIconLoaded(activity, true);
    	}
    	main.getLatch().countDown();
    }
    private Bitmap loadBitmap(String... param) {
        Bitmap bmp = null;
        try {
            String url = param[0];
            // The cache name comes from the URL's hash, so the same URL reuses the file.
            String cacheFile = "ZHUI_ICONCACHE_" + Md5Util.md5(url) + ".png";
            // getFileStreamPath points into the app's private files directory, which is where
            // openFileOutput writes below.
            if (activity.getFileStreamPath(cacheFile).exists()) {
                bmp = BitmapFactory.decodeFile(activity.getFileStreamPath(cacheFile).getAbsolutePath());
            } else {
                Bitmap source = HttpClient.loadBitmap(context,url);
                // A source width of 0 makes the division below throw ArithmeticException, which
                // the catch turns into a null result.
                int height = source.getHeight();
                int width = source.getWidth();
                // scale to 60% of the screen width, keeping the aspect ratio
                int newWidth = activity.getWindowManager().getDefaultDisplay().getWidth()*60/100;
                // Keeps the aspect ratio with integer division. Example: a 480 px screen gives
                // width 288, so a 200x100 source becomes 288x144.
                int newHeight = height * newWidth / width;
                bmp = Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
                source.recycle();
                // The scaled bitmap is saved under the cache name, so the next run takes the
                // cached branch.
                FileOutputStream output = activity.openFileOutput(cacheFile, Context.MODE_PRIVATE);
                // PNG is lossless, so the quality value has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, output);
                output.close();
            }
        } catch (Exception e) {
            // Any failure returns whatever bitmap was made so far, possibly null.
            e.printStackTrace();
        }
        return bmp;
    }

}
