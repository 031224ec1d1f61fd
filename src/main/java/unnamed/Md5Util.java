/*
 * Gathers unrelated static helpers for hashing, login and network state, resource lookup, screen
 * density and bitmap encoding. None of them keeps state of its own, and isLoggedIn only reads
 * MyApplication.isLoggedIn.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.ralrotra.client3218557.MyApplication;

import java.security.MessageDigest;

public final class Md5Util {

	public static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			// Each byte is masked to 0..255 and written as two lowercase hex digits, so the digest
			// always gives 32 characters; for example, byte -1 becomes "ff".
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean isLoggedIn(Context context) {
		return MyApplication.isLoggedIn;
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/** Id of the drawable with that name, 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** Pixels of dp on this screen. */
	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
		// which is 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The picture as JPEG; recycle frees the bitmap after. */
	public static byte[] toBytes(android.graphics.Bitmap bmp, boolean recycle) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, out);
		if (recycle)
			bmp.recycle();
		return out.toByteArray();
	}
}
