/*
 * Builds the pieces of backend URLs: the base URL from preferences, and query tails from the
 * static session token, device name, device id and last location, each passed through encode. The
 * static fields are shared by every caller, so a new loginStr or location shows up in the next
 * tail that is built.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import cn.ralrotra.client3218557.R;

import java.net.URLEncoder;

/**
 * Where the backend is and the parameters that every request carries.
 */
public final class ServerConfig {
	/** Extension of every backend path. */
	public static String extension = "json";
	/** "lat,long" of the last fix, sent with every request. */
	public static String location = "";
	/** Session token from registration or login. */
	public static String loginStr = "";

	/**
	 * The server URL is a setting: the "server" preference in "login", else the server_url string.
	 * serverId picks nothing more here, as the app has one server.
	 */
	public static String getServerUrl(Context context, String serverId) {
		return context.getSharedPreferences("login", 0).getString("server",
				context.getString(R.string.server_url));
	}

	/** Tail of every request after login: starts with "&". */
	public static String getCommonParams(Context context) {
		// The stored token is read again only while the in-memory one is empty; once it is set,
		// later changes to the preference are not picked up here.
		if ("".equals(loginStr))
			loginStr = context.getSharedPreferences("login", 0).getString("loginstr", "");
		return "&LoginStr=" + encode(loginStr) + "&DevName=" + encode(context.getString(R.string.dev_Name))
				+ "&Location=" + encode(location);
	}

	/** Tail of the registration request, which comes before any login. */
	public static String getDeviceParams(Context context) {
		return "&DeviceID=" + encode(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
				+ "&Location=" + encode(location);
	}

	/**
	 * Encodes the value as UTF-8 form data; null is taken as empty and any failure gives empty.
	 * For example, the location 30.5,120.1 becomes 30.5%2C120.1.
	 */
	static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
