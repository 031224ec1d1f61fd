package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * The backend calls of the app, link parsing and logging.
 */
public final class ApiClient {

	public static AppInfo getAppInfo(Context context) throws Exception {
		return new AppInfo(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/utility/AppInfo."
				+ ServerConfig.extension + "?" + ServerConfig.getCommonParams(context), 0, false, true));
	}

	/** The screen of an action: its form or list. */
	public static ItemGroup requestItemGroup(Context context, int zid, int actionId, String sourceId, String params,
			ActionItem item, boolean useCache) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.serverId) + "/action/ActionShow." + ServerConfig.extension
				+ "?ZID=" + zid + "&ActionID=" + actionId + (sourceId == null ? "" : "&SourceID=" + ServerConfig.encode(sourceId))
				+ params + ServerConfig.getCommonParams(context);
		return new ItemGroup(HttpClient.request(context, url, item.cacheSeconds, useCache, false));
	}

	/** A page of nearby shops of a category (0 = all) whose name or address holds keyword. */
	public static AroundShopResult getAroundShops(Context context, int categoryId, String keyword, int page, int pageSize)
			throws Exception {
		return new AroundShopResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
				+ "/weshop/shoploc/wsloclist." + ServerConfig.extension + "?CategoryID=" + categoryId + "&Keyword="
				+ ServerConfig.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + pageSize
				+ ServerConfig.getCommonParams(context), 0, false, true));
	}

	/** A page of the chat with the user targetId, newest first. */
	public static MessageHistoryResult getMessageHistory(Context context, int targetId, int pageSize, int page)
			throws Exception {
		return new MessageHistoryResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
				+ "/weshop/user/WsMsgList." + ServerConfig.extension + "?toUID=" + targetId + "&PageSize=" + pageSize
				+ "&CurrentPage=" + page + ServerConfig.getCommonParams(context), 0, false, true));
	}

	/** A page of the user's conversations, the latest first. */
	public static MessageLastResult getMessageLast(Context context, int pageSize, int page) throws Exception {
		return new MessageLastResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "")
				+ "/weshop/user/WsMsgLast." + ServerConfig.extension + "?PageSize=" + pageSize + "&CurrentPage=" + page
				+ ServerConfig.getCommonParams(context), 0, false, true));
	}

	/**
	 * Reads a link: "action:N" and "actiongroup:N" name the app's own menus; web links load in the
	 * page; other schemes (tel:, mailto:) go to the system.
	 */
	public static ParsedUrl handleUrl(Context context, String url) {
		ParsedUrl result = new ParsedUrl();
		int colon = url.indexOf(':');
		String scheme = colon < 0 ? "" : url.substring(0, colon).toLowerCase();
		if (scheme.equals("action")) {
			result.type = UrlType.ACTION;
			result.value = url.substring(colon + 1);
		} else if (scheme.equals("actiongroup")) {
			result.type = UrlType.ACTIONGROUP;
			result.value = url.substring(colon + 1);
		} else if (scheme.startsWith("http") || scheme.equals("file")) {
			result.loadInWebView = true;
		} else if (!scheme.equals("actionitems")) {
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				logError("ApiClient", url, e);
			}
		}
		return result;
	}

	/** A picture's URL: paths are on the server; w and h ask for that size when set. */
	public static String resolveImageUrl(Context context, String url, int w, int h) {
		if (url == null || url.equals(""))
			return "";
		if (!url.startsWith("http"))
			url = ServerConfig.getServerUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		if (w > 0 && h > 0)
			url += (url.indexOf('?') < 0 ? "?" : "&") + "w=" + w + "&h=" + h;
		return url;
	}

	public static void log(String msg) {
		Log.i("ZhuiDebug", msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logError(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}
}
