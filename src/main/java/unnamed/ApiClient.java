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

	/** GET path with the query and the common parameters; the reply's fields fill a type. */
	private static <T> T get(Context context, String path, String query, Class<T> type) throws Exception {
		return JsonBinder.bind(type, HttpClient.request(context, ServerConfig.getServerUrl(context, "") + path + "."
				+ ServerConfig.extension + "?" + query + ServerConfig.getCommonParams(context), 0, false, true).json);
	}

	/** A page of the comments of a goods; param is "&ItemID=..&ShopID=..", with "&self=1" for the user's own. */
	public static CommentPage getCommentPage(Context context, String param, int page, int size) throws Exception {
		return get(context, "/weshop/item/WsCommentList", "PageIndex=" + page + "&PageSize=" + size + param, CommentPage.class);
	}

	/** A page of the comments that the user wrote. */
	public static CommentPage getUserCommentPage(Context context, String param, int page, int size) throws Exception {
		return get(context, "/weshop/item/WsUserCommentList", "PageIndex=" + page + "&PageSize=" + size + param, CommentPage.class);
	}

	/**
	 * Posts a comment on goods itemId of shop shopId, or a reply to a comment; with picIds and the
	 * order's params it is the review of that order.
	 */
	public static DetailItem postComment(Context context, long itemId, String msg, long replyCommentId, long replyUserId,
			long shopId, String picIds, String params) throws Exception {
		return get(context, "/weshop/item/WsCommentAdd", "ItemID=" + itemId + "&ShopID=" + shopId + "&ReplyID=" + replyCommentId
				+ "&ReplyUID=" + replyUserId + "&msg=" + ServerConfig.encode(msg) + "&PicIds=" + ServerConfig.encode(picIds)
				+ (params.equals("") ? "" : "&" + params), DetailItem.class);
	}

	/** Deletes one of the user's comments. */
	public static ActionResult approveComment(Context context, long commentId) throws Exception {
		return get(context, "/weshop/item/WsCommentDelete", "commentId=" + commentId, DetailItem.class).status;
	}

	/** Collects a goods. */
	public static ImageResult collect(Context context, long targetId) throws Exception {
		return get(context, "/weshop/item/WsCollect", "TargetID=" + targetId, ImageResult.class);
	}

	/** Runs the un-collect link that the goods' page gives. */
	public static ImageResult downloadImage(Context context, String url) throws Exception {
		return JsonBinder.bind(ImageResult.class, HttpClient.request(context, resolveImageUrl(context, url, 0, 0)
				+ ServerConfig.getCommonParams(context), 0, false, true).json);
	}

	/** A page of the friend feed. */
	public static FriendDynamicList getFriendDynamics(Context context, int page, int size) throws Exception {
		return get(context, "/weshop/sns/WsFriendDynamic", "PageIndex=" + page + "&PageSize=" + size, FriendDynamicList.class);
	}

	/** A goods' detail page; params name the goods ("&ItemID=.."). */
	public static WeShopDetailData getGoodsDetail(Context context, String params) throws Exception {
		return get(context, "/weshop/item/WsItemDetail", params, WeShopDetailData.class);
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
