/*
 * Static gateway to the backend. Most methods build an address from ServerConfig's server URL, a
 * path, ServerConfig.extension and a query, then append ServerConfig.getCommonParams. They send it
 * through HttpClient.request and hand the HttpJsonResult to a reply type, through its constructor
 * or JsonBinder.bind. The only shared state is appInfo: getAppInfo writes it and handleUrl reads
 * it for actionitems links. The class also parses links, resolves picture addresses, and wraps
 * logging and simple dialogs.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

/**
 * The backend calls of the app, link parsing and logging.
 */
public final class ApiClient {
	/** The app's menus as last loaded: "actionitems:N" links open their groups. */
	private static AppInfo appInfo;

	/**
	 * Besides returning the parsed reply, stores it in appInfo; until this has run once, handleUrl
	 * ignores actionitems links. If the request throws, appInfo keeps its previous value.
	 */
	public static AppInfo getAppInfo(Context context) throws Exception {
		return appInfo = new AppInfo(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/utility/AppInfo."
				+ ServerConfig.extension + "?" + ServerConfig.getCommonParams(context), 0, false, true));
	}

	/** The screen of an action: its form or list. */
	public static ItemGroup requestItemGroup(Context context, int zid, int actionId, String sourceId, String params,
			ActionItem item, boolean useCache) throws Exception {
		// params and the common parameters are appended as given, with no separator added, so
		// params must begin with & or be empty. With zid 3, actionId 7 and no sourceId, the
		// address ends ActionShow.<extension>?ZID=3&ActionID=7 before params. item.serverId picks
		// the server.
		String url = ServerConfig.getServerUrl(context, item.serverId) + "/action/ActionShow." + ServerConfig.extension
				+ "?ZID=" + zid + "&ActionID=" + actionId + (sourceId == null ? "" : "&SourceID=" + ServerConfig.encode(sourceId))
				+ params + ServerConfig.getCommonParams(context);
		// Only this call and executeAction pass the item's cacheSeconds and the caller's useCache;
		// the other requests pass 0 and false. The last argument is false here, where
		// executeAction passes true.
		return new ItemGroup(HttpClient.request(context, url, item.cacheSeconds, useCache, false));
	}

	/** A personal center, own or another member's ("&hpUid=" in params): the member and a page of entries. */
	public static HomePageData getHomePage(Context context, String params, int page, int size) throws Exception {
		// params comes between size and the common parameters, so it needs its own leading &.
		return new HomePageData(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/home/WsHomePage."
				+ ServerConfig.extension + "?page=" + page + "&size=" + size + params + ServerConfig.getCommonParams(context), 0, false, true));
	}

	/** Records a visit to member id's personal center; the reply carries the member's detail. */
	public static ImageResult visitHomePage(Context context, String id) throws Exception {
		// The member id is encoded before it goes into uid.
		return new ImageResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/home/WsHomeVisit."
				+ ServerConfig.extension + "?uid=" + ServerConfig.encode(id) + ServerConfig.getCommonParams(context), 0, false, true));
	}

	/** Executes an action with the values of its form; the reply holds the result list, paged. */
	public static ActionResponse executeAction(Context context, int zid, int actionId, String sourceId, String params,
			ActionItem item, boolean useCache) throws Exception {
		String url = ServerConfig.getServerUrl(context, item.serverId) + "/action/ActionExec." + ServerConfig.extension
				+ "?ZID=" + zid + "&ActionID=" + actionId + (sourceId == null ? "" : "&SourceID=" + ServerConfig.encode(sourceId))
				+ params + ServerConfig.getCommonParams(context);
		return new ActionResponse(HttpClient.request(context, url, item.cacheSeconds, useCache, true));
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
	 * Reads a link: "action:N" and "actiongroup:N" name the app's own menus ("actionitems:N" opens
	 * group N); web links load in the
	 * page; other schemes (tel:, mailto:) go to the system.
	 */
	public static ParsedUrl handleUrl(Context context, String url) {
		// The scheme is the text before the first colon, lowercased, so "Action:12" gives type
		// ACTION and value "12". A link with no colon has an empty scheme, matches no named branch
		// and goes to the system.
		ParsedUrl result = new ParsedUrl();
		int colon = url.indexOf(':');
		String scheme = colon < 0 ? "" : url.substring(0, colon).toLowerCase();
		// Exact matches keep actiongroup:N from being read as an action.
		if (scheme.equals("action")) {
			result.type = UrlType.ACTION;
			result.value = url.substring(colon + 1);
		} else if (scheme.equals("actiongroup")) {
			result.type = UrlType.ACTIONGROUP;
			result.value = url.substring(colon + 1);
		} else if (scheme.startsWith("http") || scheme.equals("file")) {
			// startsWith matches http, https and any other scheme beginning with http. These links
			// only set loadInWebView; type and value stay as new ParsedUrl() left them.
			result.loadInWebView = true;
		} else if (scheme.equals("actionitems")) {
			// group N of the app's menus, opened as the home page opens "actiongroup:N"
			if (appInfo != null)
				MainWebViewClient.openGroup(context, appInfo, Integer.parseInt(url.substring(colon + 1)));
		} else {
			try {
				// If starting the activity throws, for example when no installed app takes the
				// scheme, the link is logged and the method still returns normally.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				logError("ApiClient", url, e);
			}
		}
		// For actionitems links and links handed to the system, the result comes back with its
		// defaults.
		return result;
	}

	/** A picture's URL: paths are on the server; w and h ask for that size when set. */
	public static String resolveImageUrl(Context context, String url, int w, int h) {
		// Null or empty input gives an empty string, not a server address.
		if (url == null || url.equals(""))
			return "";
		// A relative path gets the server URL in front, with a slash added only when the path
		// lacks one: "img/a.jpg" and "/img/a.jpg" both become <server>/img/a.jpg.
		if (!url.startsWith("http"))
			url = ServerConfig.getServerUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		// Size is added only when both values are positive, after ? or & depending on whether a
		// query exists. For example, <server>/img/a.jpg with 100 and 80 becomes
		// <server>/img/a.jpg?w=100&h=80.
		if (w > 0 && h > 0)
			url += (url.indexOf('?') < 0 ? "?" : "&") + "w=" + w + "&h=" + h;
		return url;
	}

	/**
	 * A content page: page of the item's text (refresh skips the cache), or with noOptimize 1 its
	 * original page. Also the detail page of a person.
	 */
	public static ContentShowInfo getContentShow(Context context, String moduleId, String itemId, String url,
			String extraParam, int page, int noOptimize, String navId, String refresh, int screenWidth, PageInfo info,
			boolean isRefresh) throws Exception {
		// Module, item, url and navId are encoded. refresh and extraParam go in as given, so
		// extraParam needs a leading & or must be empty.
		String u = ServerConfig.getServerUrl(context, info.serverId) + "/content/ContentShow." + ServerConfig.extension
				+ "?ModuleID=" + ServerConfig.encode(moduleId) + "&ItemID=" + ServerConfig.encode(itemId) + "&Url="
				+ ServerConfig.encode(url) + "&Page=" + page + "&NoOptimize=" + noOptimize + "&NavID="
				+ ServerConfig.encode(navId) + "&Refresh=" + refresh + "&ScreenWidth=" + screenWidth + extraParam
				+ ServerConfig.getCommonParams(context);
		// isRefresh goes in the last argument, where the other requests pass a constant.
		return new ContentShowInfo(HttpClient.request(context, u, 0, false, isRefresh));
	}

	public static ModulePage loadModulePage(Context context, String moduleId, String params) throws Exception {
		// params goes in raw after the encoded ModuleID.
		return new ModulePage(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/content/ModulePage."
				+ ServerConfig.extension + "?ModuleID=" + ServerConfig.encode(moduleId) + params
				+ ServerConfig.getCommonParams(context), 0, false, true));
	}

	/** A page of a paged list. */
	public static MListResult loadList(Context context, String listId, int page, int pageSize) throws Exception {
		return new MListResult(HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/content/List."
				+ ServerConfig.extension + "?ListID=" + ServerConfig.encode(listId) + "&Page=" + page + "&PageSize="
				+ pageSize + ServerConfig.getCommonParams(context), 0, false, true));
	}

	/** A page of the feed or topic list of an action; url, when set, replaces the list's address. */
	public static FeedListResult loadList(Context context, ActionItem item, String url, int page, int pageSize,
			String params) throws Exception {
		// url must not be null; an empty one selects the FeedList address built from the item's
		// zid and actionId.
		if (url.equals(""))
			url = ServerConfig.getServerUrl(context, item.serverId) + "/content/FeedList." + ServerConfig.extension
					+ "?ZID=" + item.zid + "&ActionID=" + item.actionId;
		// Page is joined with &, so a url supplied by the caller must already hold a query.
		// PageSize is sent only when positive; pageSize 0 leaves it out.
		return new FeedListResult(HttpClient.request(context, url + "&Page=" + page
				+ (pageSize > 0 ? "&PageSize=" + pageSize : "") + params + ServerConfig.getCommonParams(context), 0,
				false, true));
	}

	/** Address of a map card around the point. */
	public static String buildCardUrl(Context context, String cardId, double lat, double lng) {
		// Coordinates use Java's default double text and are not encoded. The address is only
		// returned, never requested here.
		return ServerConfig.getServerUrl(context, "") + "/content/MapCard." + ServerConfig.extension + "?CardID="
				+ ServerConfig.encode(cardId) + "&Lat=" + lat + "&Lng=" + lng + ServerConfig.getCommonParams(context);
	}

	/** The picture addresses of a picture set. */
	public static ArrayList loadImageList(Context context, String sourceId) throws Exception {
		HttpJsonResult r = HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/content/ImageList."
				+ ServerConfig.extension + "?SourceID=" + ServerConfig.encode(sourceId)
				+ ServerConfig.getCommonParams(context), 0, false, true);
		// A failed status becomes an Exception carrying the server's message, so callers never get
		// a partial list.
		if (!new ActionResult(r.getObject("StatusInfo")).success)
			throw new Exception(r.getObject("StatusInfo").optString("message"));
		ArrayList images = new ArrayList();
		// A missing images array yields an empty list. Each entry is resolved to a full address
		// with no size.
		for (int i = 0; r.json.optJSONArray("images") != null && i < r.json.optJSONArray("images").length(); i++)
			images.add(resolveImageUrl(context, r.json.optJSONArray("images").optString(i), 0, 0));
		return images;
	}

	/** GET path with the query and the common parameters; the reply's fields fill a type. */
	private static <T> T get(Context context, String path, String query, Class<T> type) throws Exception {
		// Shared by the typed calls below: query follows ? directly, and the reply's JSON is bound
		// to type.
		return JsonBinder.bind(type, HttpClient.request(context, ServerConfig.getServerUrl(context, "") + path + "."
				+ ServerConfig.extension + "?" + query + ServerConfig.getCommonParams(context), 0, false, true).json);
	}

	/** A page of the comments of a goods; param is "&ItemID=..&ShopID=..", with "&self=1" for the user's own. */
	public static CommentPage getCommentPage(Context context, String param, int page, int size) throws Exception {
		// param follows the size unchanged, so it must start with &.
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
		// msg and picIds are encoded. A non-empty params gets a & in front and is otherwise sent
		// raw; params must not be null.
		return get(context, "/weshop/item/WsCommentAdd", "ItemID=" + itemId + "&ShopID=" + shopId + "&ReplyID=" + replyCommentId
				+ "&ReplyUID=" + replyUserId + "&msg=" + ServerConfig.encode(msg) + "&PicIds=" + ServerConfig.encode(picIds)
				+ (params.equals("") ? "" : "&" + params), DetailItem.class);
	}

	/** Deletes one of the user's comments. */
	public static ActionResult deleteComment(Context context, long commentId) throws Exception {
		// The reply is bound as a DetailItem only to reach its status.
		return get(context, "/weshop/item/WsCommentDelete", "commentId=" + commentId, DetailItem.class).status;
	}

	/** Collects a goods. */
	public static ImageResult collect(Context context, long targetId) throws Exception {
		return get(context, "/weshop/item/WsCollect", "TargetID=" + targetId, ImageResult.class);
	}

	/** Runs the un-collect link that the goods' page gives. */
	public static ImageResult downloadImage(Context context, String url) throws Exception {
		// A relative url is resolved against the server, and the common parameters are appended
		// directly with no separator.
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

	/**
	 * Thin wrappers over android.util.Log; this one-argument form always uses the same tag.
	 */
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

	/**
	 * Untyped variant that returns the raw reply for the constructors below to parse. params
	 * follows ? directly.
	 */
	private static HttpJsonResult get(Context context, String path, String params) throws Exception {
		return HttpClient.request(context, ServerConfig.getServerUrl(context, "") + path + "." + ServerConfig.extension + "?"
				+ params + ServerConfig.getCommonParams(context), 0, false, true);
	}

	/** The user's cart for the checkout. */
	public static CartInfo loadCart(Context context, String params) throws Exception {
		return new CartInfo(get(context, "/weshop/order/WsOrderCartShow", params));
	}

	/** The user's default receiver. */
	public static ReceiverInfo loadReceiverInfo(Context context) throws Exception {
		HttpJsonResult r = get(context, "/weshop/user/WsReceiverDefault", "");
		// A failed status throws with the server's message instead of returning an empty receiver.
		if (!new ActionResult(r.getObject("StatusInfo")).success)
			throw new Exception(r.getObject("StatusInfo").optString("message"));
		return new ReceiverInfo(r.getObject("receiver"));
	}

	public static CityListResult getCityList(Context context, int level) throws Exception {
		return new CityListResult(get(context, "/weshop/user/WsCityList", "Level=" + level));
	}

	/** Saves an edited receiver (and makes it the default when isDefault). */
	public static ActionResult submitReceiver(Context context, ReceiverInfo info) throws Exception {
		// Text fields are encoded while ids go in as they are; only the reply's StatusInfo is
		// kept.
		return new ActionResult(get(context, "/weshop/user/WsReceiverModify", "ReceiverId=" + info.id + "&Province="
				+ info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId + "&postCode="
				+ ServerConfig.encode(info.postCode) + "&address=" + ServerConfig.encode(info.address) + "&receiverName="
				+ ServerConfig.encode(info.receiverName) + "&mobileNumber=" + ServerConfig.encode(info.mobileNumber)
				+ "&IsDefault=" + info.isDefault).getObject("StatusInfo"));
	}

	public static ActionResult deleteReceiver(Context context, ReceiverInfo info) throws Exception {
		// Only the receiver's id is sent.
		return new ActionResult(get(context, "/weshop/user/WsReceiverDelete", "ReceiverId=" + info.id).getObject("StatusInfo"));
	}

	/** A parcel's tracking; params name the order and parcel. */
	public static LogisticData loadLogistics(Context context, String params) throws Exception {
		return new LogisticData(get(context, "/weshop/order/WsOrderLogistic", params));
	}

	public static OrderDetailData fetchOrderDetail(Context context, String id) throws Exception {
		return new OrderDetailData(get(context, "/weshop/order/WsOrderDetail", "OID=" + ServerConfig.encode(id)));
	}

	/** A page of my orders; params filter them. */
	public static OrderListResult loadOrders(Context context, String params, int pageSize, int page) throws Exception {
		// params follows PageIndex unchanged, so it needs a leading &.
		return new OrderListResult(get(context, "/weshop/order/WsMyOrderList", "PageSize=" + pageSize + "&PageIndex=" + page + params));
	}

	public static ProgressDialog showProgress(Activity activity, CharSequence title, CharSequence message, boolean cancelable) {
		// The progress is indeterminate; cancelable decides whether back closes it.
		return ProgressDialog.show(activity, title, message, true, cancelable);
	}

	public static void showAlert(Activity activity, String title, String message, int icon) {
		// The OK button has no listener, so it only closes the alert.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(cn.ralrotra.client3218557.R.string.ok, null).show();
	}
}
