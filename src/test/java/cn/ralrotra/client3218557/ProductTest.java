/*
 * Drives the product screens under Robolectric against AppTest's backend: the goods page, comment
 * lists, the review form with its photo picking, the album, the friend feed and the shop home.
 * Before each test a new store user is registered, its token becomes ServerConfig.loginStr and the
 * static cart count is zeroed. Tests open screens through ActionRouter or from intents, reach into
 * custom views through their static accessors, act on child views and wait for background loads.
 * Delayed posts need waitLong, which advances the main looper as it polls. Started intents are
 * taken off one at a time by nextStarted.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import backend.Store;
import cn.ralrotra.client3218557.view.WeShopAlbumView;
import cn.ralrotra.client3218557.view.WeShopCommentListView;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;
import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;
import cn.ralrotra.client3218557.view.WeShopShopHomeView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.Comment;
import unnamed.WeShopDetailCommentAdapter;
import unnamed.CoverInfo;
import unnamed.EvaluationItem;
import unnamed.ServerConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The product side: a goods page, its comments, the comment list, reviews, album, feed, shop home. */
public class ProductTest extends AppTest {
	/**
	 * Set anew for every test by login; tests seed and read this user's JSON data in the store.
	 */
	protected Store.User user;

	@Before
	public void login() {
		user = server.store.register();
		ServerConfig.loginStr = user.token;
		// Zeroed because the cart count is static and would otherwise carry over from an earlier
		// test.
		MyApplication.cartCount = 0;
	}

	protected static BaseActivity host() {
		return Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	/**
	 * Polls until the activity has started another one and returns that intent, removing it from
	 * the queue.
	 */
	protected static Intent nextStarted(final Activity activity) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	protected static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** Opens action from a screen of the app, as a menu does, and returns the screen it starts. */
	protected static BaseActivity route(int type, String param) throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		// The blank host only receives the route; the intent it starts becomes the returned
		// screen.
		BaseActivity host = host();
		ActionRouter.route(host, item, null);
		return open(nextStarted(host));
	}

	/**
	 * Depth-first search for a TextView whose text equals the given string exactly. The root is
	 * checked before its children, children in order, and null means no view matched.
	 */
	protected static TextView text(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView hit = text(((ViewGroup) root).getChildAt(i), text);
			if (hit != null)
				return hit;
		}
		return null;
	}

	/**
	 * The window's decor view, the top of the activity's view tree, used as the root when
	 * searching.
	 */
	protected static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** waitFor that also lets delayed posts (animations, 2 s feed delays) come due. */
	protected static void waitLong(Callable<Boolean> done) throws Exception {
		waitFor(() -> {
			// Each poll advances the main looper by 100 ms, so delayed posts come due while the
			// wait runs.
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			return done.call();
		});
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Live threads of executors made with the default thread factory, less the backend's (serving, or idle in its cached pool's SynchronousQueue). */
	private static int poolThreads() {
		int n = 0;
		// Threads are matched by the default factory's pool-N-thread-M name; a thread whose stack
		// mentions SynchronousQueue or httpserver is left out.
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			if (t.getKey().getName().matches("pool-\\d+-thread-\\d+")
					&& !java.util.Arrays.toString(t.getValue()).matches(".*(SynchronousQueue|httpserver).*"))
				n++;
		return n;
	}

	/**
	 * Opens goods 1 through action 250 and hands the screen back in the array, so the caller can
	 * read the intents it starts.
	 */
	protected WeShopDetailPageView goodsPage(BaseActivity[] screen) throws Exception {
		screen[0] = route(250, "&ItemID=1");
		return find(root(screen[0]), WeShopDetailPageView.class);
	}

	@Test
	public void goodsPageOpensFromTheMenuWithGalleryPicturesAndSpecs() throws Exception {
		// the menu's goods action (type 250) goes through the router as its link does; its cart badge shows the cart's count
		user.data.put("cart", new JSONArray("[{itemId:2,skuId:-1,shopId:5,name:帆布包,price:'35.50',num:2}]"));
		MyApplication.extraLoaded = false;
		// Pool threads are counted before the page opens and again after its loads; equal counts
		// mean the page left no live pool threads.
		int pools = poolThreads();
		BaseActivity[] s = new BaseActivity[1];
		WeShopDetailPageView page = goodsPage(s);
		// One cart line with num 2 makes the badge show 2, so the badge counts pieces, not lines.
		waitFor(() -> WeShopDetailPageView.getCartCountText(page).getVisibility() == View.VISIBLE);
		assertEquals("2", WeShopDetailPageView.getCartCountText(page).getText().toString());
		// the page's comment and extra loads leave no idle pool behind
		assertEquals(pools, poolThreads());
		assertEquals(2, WeShopDetailPageView.getDetail(page).goods.pictures.size());
		// Clicking gallery picture 1 opens AlbumActivity with both pictures, while the
		// all-pictures link passes a list of one.
		WeShopDetailPageView.getGallery(page).performItemClick(null, 1, 1);
		Intent album = nextStarted(s[0]);
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(2, album.getStringArrayExtra("piclist").length);
		text(page, "全部图片").performClick();
		assertEquals(1, ((ArrayList) nextStarted(s[0]).getSerializableExtra("Pictures")).size());
		// spec choice: the panel opens, then white + L is SKU 102 with stock 5
		text(page, "加入购物车").performClick();
		// The panel animates open; waitLong lets its delayed steps run until it is open and still.
		waitLong(() -> !WeShopDetailPageView.isSpecPanelCollapsed(page) && !WeShopDetailPageView.isAnimating(page));
		WeShopDetailPageView.getFirstSpecViews(page)[0].performClick();
		WeShopDetailPageView.getSecondSpecViews(page)[1].performClick();
		// First spec 0 with second spec 1 resolves to SKU 102, with stock 5 and price 59.00.
		assertEquals(102, WeShopDetailPageView.getSkuId(page));
		assertEquals("库存5件", WeShopDetailPageView.getStockText(page).getText().toString());
		assertEquals("¥59.00", WeShopDetailPageView.getTotalPriceText(page).getText().toString());
		// there is no white XL: with white chosen XL is disabled, and with XL chosen white is
		assertFalse(WeShopDetailPageView.getSecondSpecViews(page)[2].isEnabled());
		// Clicking the chosen first spec again clears it (index -1). Choosing second spec 2 then
		// disables first spec 0 and leaves no SKU (-1).
		WeShopDetailPageView.getFirstSpecViews(page)[0].performClick();
		assertEquals(-1, WeShopDetailPageView.getFirstSpecIndex(page));
		WeShopDetailPageView.getSecondSpecViews(page)[2].performClick();
		assertFalse(WeShopDetailPageView.getFirstSpecViews(page)[0].isEnabled());
		assertEquals(-1, WeShopDetailPageView.getSkuId(page));
	}

	@Test
	public void closingTheGoodsPageStopsItsGallery() throws Exception {
		BaseActivity host = host();
		ActionItem item = new ActionItem();
		item.actionType = 250;
		item.actionParam = "&ItemID=1";
		ActionRouter.route(host, item, null);
		org.robolectric.android.controller.ActivityController<BaseActivity> page =
				Robolectric.buildActivity(BaseActivity.class, nextStarted(host)).setup();
		// The goods page runs a gallery scroller thread. Taking the activity through pause, stop
		// and destroy ends that thread.
		final Thread scroller = WeShopDetailPageView.getScroller(find(root(page.get()), WeShopDetailPageView.class));
		assertTrue(scroller.isAlive());
		page.pause().stop().destroy();
		waitFor(() -> !scroller.isAlive());
	}

	@Test
	public void addToCartBuyNowAndCollect() throws Exception {
		BaseActivity[] s = new BaseActivity[1];
		WeShopDetailPageView page = goodsPage(s);
		text(page, "加入购物车").performClick();
		// The first add click only opens the spec panel. Once it is open, a second click with no
		// spec chosen reaches the server, whose message is toasted.
		waitLong(() -> !WeShopDetailPageView.isSpecPanelCollapsed(page) && !WeShopDetailPageView.isAnimating(page));
		// no spec chosen: the server's message shows
		text(page, "加入购物车").performClick();
		waitFor(() -> "请选择商品规格".equals(toast()));
		// First spec 1 with second spec 2 is SKU 106. Adding it sets the badge,
		// MyApplication.cartCount and the stored cart line.
		WeShopDetailPageView.getFirstSpecViews(page)[1].performClick();
		WeShopDetailPageView.getSecondSpecViews(page)[2].performClick();
		text(page, "加入购物车").performClick();
		waitFor(() -> WeShopDetailPageView.getCartCountText(page).getVisibility() == View.VISIBLE);
		assertEquals("1", WeShopDetailPageView.getCartCountText(page).getText().toString());
		assertEquals(1, MyApplication.cartCount);
		JSONArray cart = user.data.getJSONArray("cart");
		assertEquals(106, cart.getJSONObject(0).getLong("skuId"));
		// the checkout shows it at the spec's price
		final TextView total = cn.ralrotra.client3218557.view.WeShopOrderCartView.getPriceView(
				find(root(route(241, "")), cn.ralrotra.client3218557.view.WeShopOrderCartView.class));
		// The checkout (action 241) totals that line at 69.00.
		waitFor(() -> total.getText().toString().equals("¥69.00"));
		// buy now hands over to the order screen with SKU and count
		text(page, "立即购买").performClick();
		Intent order = nextStarted(s[0]);
		ActionItem item = (ActionItem) order.getSerializableExtra("ActionItem");
		assertEquals(230, item.actionType);
		// Buy now passes goods, SKU and count 1 in action 230's parameter.
		assertEquals("&ItemID=1&SkuID=106&BuyCount=1", item.actionParam);
		// collect, then un-collect
		text(page, "收藏").performClick();
		// Collecting adds one favorite and changes the button label; clicking the new label
		// removes the favorite again.
		waitFor(() -> "已收藏".contentEquals(WeShopDetailPageView.getCollectButton(page).getText()));
		assertEquals(1, user.data.getJSONArray("favorites").length());
		text(page, "已收藏").performClick();
		waitFor(() -> "收藏".contentEquals(WeShopDetailPageView.getCollectButton(page).getText()));
		assertEquals(0, user.data.getJSONArray("favorites").length());
	}

	@Test
	public void goodsPageLinksOpenTheirScreens() throws Exception {
		BaseActivity[] s = new BaseActivity[1];
		WeShopDetailPageView page = goodsPage(s);
		// Share starts ShareActivity with the goods title.
		text(page, "分享").performClick();
		Intent share = nextStarted(s[0]);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("纯棉T恤", share.getStringExtra("Title"));
		// the seller (member 7) is a chat; 留言 opens the same
		text(page, "留言").performClick();
		assertEquals("&toUID=7", ((ActionItem) nextStarted(s[0]).getSerializableExtra("ActionItem")).actionParam);
		text(page, "联系卖家").performClick();
		// Contact seller opens the chat with member 7; sending through its input stores messages
		// on that member.
		BaseActivity chat = open(nextStarted(s[0]));
		cn.ralrotra.client3218557.component.MySendMessage input =
				(cn.ralrotra.client3218557.component.MySendMessage) chat.findViewById(R.id.message_input);
		input.setMessage("在吗");
		input.getChildAt(1).performClick();
		waitFor(() -> server.store.byId(7).data.has("messages"));
		// the shop's owner and service are members with home pages
		text(page, "店主").performClick();
		// Owner and service open the home pages of their members, checked by nickname.
		assertEquals("小李", ((unnamed.HomePageData) nextStarted(s[0]).getSerializableExtra("HomePage")).user.account.nickName);
		text(page, "客服").performClick();
		assertEquals("客服小王", ((unnamed.HomePageData) nextStarted(s[0]).getSerializableExtra("HomePage")).user.account.nickName);
		text(page, "小李的店").performClick();
		assertEquals(3, ((unnamed.ShopHome) nextStarted(s[0]).getSerializableExtra("ShopHomeIndex")).items.size());
		// The shop link passes a shop home with three goods. The shop goods tab then shows goods 2
		// by name, and clicking it opens that goods' page.
		text(page, "店铺商品").performClick();
		text(page, "帆布包").performClick();
		assertEquals(2, ((unnamed.WeShopDetailData) nextStarted(s[0]).getSerializableExtra("WeShopDetail")).goods.id);
		text(page, "分类").performClick();
		assertEquals("商品分类", ((unnamed.ItemGroup) nextStarted(s[0]).getSerializableExtra("ApiFormShowList")).title);
		// the cart opens the user's cart; there is no goods page for no goods
		text(page, "购物车").performClick();
		assertEquals(248, ((ActionItem) nextStarted(s[0]).getSerializableExtra("ActionItem")).actionType);
		assertFalse(unnamed.ApiClient.getGoodsDetail(s[0], "").status.success);
	}


	@Test
	public void goodsPageCommentsReadReplyPostDelete() throws Exception {
		BaseActivity[] s = new BaseActivity[1];
		WeShopDetailPageView page = goodsPage(s);
		final ListView list = WeShopDetailPageView.getResultList(page);
		final WeShopDetailCommentAdapter adapter = WeShopDetailPageView.getAdapter(page);
		// The page shows three comments. Row 0 is someone else's, so its delete control is hidden,
		// and its avatar opens the commenter's home page, matched against the store user's name.
		assertEquals(3, adapter.getCount());
		View row = adapter.getView(0, null, list);
		final Comment replied = (Comment) adapter.getItem(0);
		final String name = replied.nickname;
		assertEquals(name, ((TextView) row.findViewById(R.id.item_weshop_detail_comment_name)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.item_weshop_detail_comment_reply).getVisibility());
		// the commenter's avatar shows and opens the commenter's home page
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_weshop_detail_comment_avatar).getVisibility());
		row.findViewById(R.id.item_weshop_detail_comment_avatar).performClick();
		assertEquals(server.store.byId(replied.userId).userName,
				((unnamed.HomePageData) nextStarted(s[0]).getSerializableExtra("HomePage")).user.account.id);
		// Reply prefills the input with @name:. The sent comment goes to the top with replyId set
		// to the replied user, the list stays at three and the input is cleared.
		row.findViewById(R.id.item_weshop_detail_comment_action).performClick();
		assertEquals("@" + name + ":", WeShopDetailPageView.getInputView(page).getText().toString());
		WeShopDetailPageView.getInputView(page).append("好看");
		text(page, "发送").performClick();
		waitFor(() -> ("@" + name + ":好看").equals(((Comment) adapter.getItem(0)).content));
		assertEquals(replied.userId, ((Comment) adapter.getItem(0)).replyId);
		assertEquals(3, adapter.getCount());
		assertEquals("", WeShopDetailPageView.getInputView(page).getText().toString());
		// the new comment is the user's own: it can be deleted
		row = adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_weshop_detail_comment_reply).getVisibility());
		// On the user's own comment the control with the comment_reply id deletes it: the list
		// drops to two and the new comment is gone from the top.
		row.findViewById(R.id.item_weshop_detail_comment_reply).performClick();
		waitLong(() -> adapter.getCount() == 2);
		assertFalse(("@" + name + ":好看").equals(((Comment) adapter.getItem(0)).content));
	}

	@Test
	public void newCommentReplacesTheLastOfTheFirstThree() throws Exception {
		BaseActivity[] s = new BaseActivity[1];
		WeShopDetailPageView page = goodsPage(s);
		final WeShopDetailCommentAdapter adapter = WeShopDetailPageView.getAdapter(page);
		// items is the list of the page detail's comment holder. A new comment takes position 0
		// and the earlier first two move down one.
		ArrayList<Comment> items = WeShopDetailPageView.getDetail(page).commentHolder.items;
		String first = items.get(0).content, second = items.get(1).content;
		WeShopDetailPageView.getInputView(page).setText("第一");
		text(page, "发送").performClick();
		waitFor(() -> "第一".equals(((Comment) adapter.getItem(0)).content));
		assertEquals(first, items.get(1).content);
		assertEquals(second, items.get(2).content);
		// an empty comment is refused by the server and its message shows
		text(page, "发送").performClick();
		// The refusal shows as an alert dialog.
		waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	@Test
	public void commentListPagesOnlyMineReplySend() throws Exception {
		// the app info's action opens a goods' comments from the home page
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", user.token).commit();
		main home = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> main.getAppInfo(home) != null);
		android.webkit.WebView web = (android.webkit.WebView) home.findViewById(R.id.webview);
		// Feeding the web view client an action:24 URL routes it as a link in the home page would,
		// opening a comment list.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:24");
		BaseActivity screen = open(nextStarted(home));
		final WeShopCommentListView v = find(root(screen), WeShopCommentListView.class);
		// The full count is fetched with a page size of 100. The list first holds 20; a scroll
		// reaching the end loads the rest and marks the last page.
		final int total = unnamed.ApiClient.getCommentPage(screen, "&ItemID=1", 1, 100).comments.size();
		waitFor(() -> WeShopCommentListView.getComments(v).size() == 20);
		assertFalse(WeShopCommentListView.getListView(v).isLastPage);
		WeShopCommentListView.getListView(v).onScroll(WeShopCommentListView.getListView(v), 0, 20, 20);
		waitFor(() -> WeShopCommentListView.getComments(v).size() == total);
		assertTrue(WeShopCommentListView.getListView(v).isLastPage);
		// reply to the first comment, then send
		View row = WeShopCommentListView.getCommentAdapter(v).getView(0, null, WeShopCommentListView.getListView(v));
		final Comment replied = WeShopCommentListView.getComments(v).get(0);
		final String name = replied.nickname;
		row.findViewById(R.id.item_weshop_detail_comment_action).performClick();
		assertEquals("@" + name + ":", WeShopCommentListView.getCommentInput(v).getText().toString());
		WeShopCommentListView.getCommentInput(v).append("谢谢");
		text(v, "发送").performClick();
		waitFor(() -> WeShopCommentListView.getComments(v).size() == total + 1);
		assertEquals("@" + name + ":谢谢", WeShopCommentListView.getComments(v).get(0).content);
		assertEquals(replied.userId, WeShopCommentListView.getComments(v).get(0).replyId);
		// only mine: the one just sent
		WeShopCommentListView.getFilterButton(v).performClick();
		waitFor(() -> WeShopCommentListView.getComments(v).size() == 1);
		assertTrue(WeShopCommentListView.isSelfOnly(v));
		// Turning the filter off reloads the first 20 comments.
		WeShopCommentListView.getFilterButton(v).performClick();
		waitFor(() -> WeShopCommentListView.getComments(v).size() == 20);
	}

	@Test
	public void onlyMineWithoutCommentsOrRefusedKeepsTheListAndSaysSo() throws Exception {
		// Action 221 opens the comments of goods 1 of shop 5. This user has none, so the only-mine
		// filter is refused with a toast, stays off and keeps the 20 rows.
		BaseActivity screen = route(221, "&ItemID=1&ShopID=5");
		final WeShopCommentListView v = find(root(screen), WeShopCommentListView.class);
		waitFor(() -> WeShopCommentListView.getComments(v).size() == 20);
		WeShopCommentListView.getFilterButton(v).performClick();
		waitFor(() -> "您还没有评论".equals(toast()));
		assertFalse(WeShopCommentListView.isSelfOnly(v));
		assertFalse(WeShopCommentListView.getProgressDialog(v).isShowing());
		assertEquals(20, WeShopCommentListView.getComments(v).size());
		// refused (the session has ended): the dialog closes and the server's message shows
		ServerConfig.loginStr = "ended";
		WeShopCommentListView.getFilterButton(v).performClick();
		waitFor(() -> !WeShopCommentListView.getProgressDialog(v).isShowing());
		assertEquals("请先登录", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(20, WeShopCommentListView.getComments(v).size());
	}

	@Test
	public void aRefusedNextPageOfMyCommentsLoadsOnTheNextScroll() throws Exception {
		BaseActivity host = host();
		// 21 own comments on goods 3 leave a second page of one after the first 20.
		for (int i = 0; i < 21; i++)
			unnamed.ApiClient.postComment(host, 3, "评" + i, 0, 0, 5, "", "");
		BaseActivity screen = route(222, "");
		final WeShopCommentListView v = find(root(screen), WeShopCommentListView.class);
		final cn.ralrotra.client3218557.component.PagedListView list = WeShopCommentListView.getListView(v);
		waitFor(() -> WeShopCommentListView.getComments(v).size() == 20);
		// With the ended token the page-2 request is refused and an alert shows. Once the token is
		// restored, the scroll is repeated on every poll until the 21st comment arrives.
		ServerConfig.loginStr = "ended";
		list.onScroll(list, 0, 20, 20);
		waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
		ServerConfig.loginStr = user.token;
		waitFor(() -> {
			list.onScroll(list, 0, 20, 20);
			return WeShopCommentListView.getComments(v).size() == 21;
		});
	}

	@Test
	public void myCommentsRefreshedWithNoneLeftShowNone() throws Exception {
		BaseActivity host = host();
		// The ids of the 21 posted comments are kept so all can be deleted through the API once
		// both pages are shown.
		long[] ids = new long[21];
		for (int i = 0; i < ids.length; i++)
			ids[i] = unnamed.ApiClient.postComment(host, 3, "好", 0, 0, 5, "", "").comment.commentId;
		BaseActivity screen = route(222, "");
		final WeShopCommentListView v = find(root(screen), WeShopCommentListView.class);
		final cn.ralrotra.client3218557.component.PagedListView list = WeShopCommentListView.getListView(v);
		waitFor(() -> list.getCount() == 20);
		// page 2 came by a scroll, so the reload below is not the first load's refresh
		list.onScroll(list, 0, 20, 20);
		waitFor(() -> list.getCount() == 21);
		// deleted elsewhere; a screen it opened returns 222, so it loads again
		for (long id : ids)
			unnamed.ApiClient.deleteComment(host, id);
		// Result code 222 delivered for request 60234 makes the list load again.
		shadowOf(screen).callOnActivityResult(60234, 222, null);
		ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
		// Sleeps up to 250 × 20 ms = 5 s while the main looper has nothing queued, that is, until
		// the loader has posted its result.
		for (int i = 0; i < 250 && main.isIdle(); i++)
			Thread.sleep(20);
		// the loader leaves the shown rows to the UI thread
		assertEquals(21, WeShopCommentListView.getComments(v).size());
		waitFor(() -> WeShopCommentListView.getComments(v).isEmpty());
		// Running the posted work empties both the comments and the list.
		ShadowLooper.idleMainLooper();
		assertEquals(0, list.getCount());
	}

	@Test
	public void myCommentsLikeAndDelete() throws Exception {
		BaseActivity page = route(221, "&ItemID=2&ShopID=5");
		final WeShopCommentListView list = find(root(page), WeShopCommentListView.class);
		// the first load's thread has ended and its refresh has run before the send, so that
		// refresh can't clear the sent comment
		waitFor(() -> WeShopCommentListView.getCommentPage(list) != null && !java.util.Arrays.toString(
				Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream).toArray()).contains("CommentLoadRunnable"));
		// Idling the main looper runs the first load's posted refresh now, before the send.
		ShadowLooper.idleMainLooper();
		WeShopCommentListView.getCommentInput(list).setText("不错");
		text(list, "发送").performClick();
		waitFor(() -> WeShopCommentListView.getComments(list).size() == 1);
		BaseActivity screen = route(222, "");
		final WeShopCommentListView v = find(root(screen), WeShopCommentListView.class);
		waitFor(() -> WeShopCommentListView.getComments(v).size() == 1);
		// The own-comments screen shows no 晒单 text, and the reply action is hidden on the user's
		// own comment.
		assertNull(text(v, "晒单"));
		View row = WeShopCommentListView.getCommentAdapter(v).getView(0, null, WeShopCommentListView.getListView(v));
		assertEquals(View.GONE, row.findViewById(R.id.item_weshop_detail_comment_action).getVisibility());
		// The first like is accepted and the count reads 1. A second is refused with its own
		// toast, and delete then empties the list.
		row.findViewById(R.id.item_weshop_detail_comment_approve).performClick();
		waitFor(() -> "点赞成功".equals(toast()));
		assertEquals("赞 1", ((TextView) row.findViewById(R.id.item_weshop_detail_comment_approvals)).getText().toString());
		row.findViewById(R.id.item_weshop_detail_comment_approve).performClick();
		waitFor(() -> "您已经赞过了".equals(toast()));
		row.findViewById(R.id.item_weshop_detail_comment_reply).performClick();
		waitLong(() -> WeShopCommentListView.getComments(v).isEmpty());
	}


	/**
	 * Writes a 40 × 30 JPEG at quality 80 into the Camera folder of the public DCIM directory,
	 * creating the folder if needed.
	 */
	private static File photo(String name) throws Exception {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		dir.mkdirs();
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.close();
		return f;
	}

	/**
	 * One item of type 1 per file path, followed by a single item of type 3 with an empty path.
	 */
	private static ArrayList<EvaluationItem> picked(File... files) {
		ArrayList<EvaluationItem> items = new ArrayList<EvaluationItem>();
		for (File f : files)
			items.add(new EvaluationItem(1, f.getAbsolutePath()));
		items.add(new EvaluationItem(3, ""));
		return items;
	}

	/**
	 * Opens a BaseActivity for the given action, with the order parameters passed as OrderParams.
	 */
	private static BaseActivity review(ActionItem item, String orderParams) {
		return open(new Intent().setClassName("cn.ralrotra.client3218557", BaseActivity.class.getName())
				.putExtra("ActionItem", item).putExtra("OrderParams", orderParams));
	}

	@Test
	public void reviewPicksUploadsRemovesAndSubmits() throws Exception {
		File a = photo("a.jpg"), b = photo("b.jpg");
		// Order 9, in state 2, is the one the review marks as reviewed.
		user.data.put("orders", new JSONArray("[{id:9,state:2}]"));
		final BaseActivity screen = review(new ActionItem(), "OrderID=9&ItemID=3");
		final WeShopEvaluationView v = find(root(screen), WeShopEvaluationView.class);
		WeShopEvaluationView.getCommentInput(v).setText("很好");
		// Two characters leave 138, so the limit is 140.
		assertEquals("还可输入138字", WeShopEvaluationView.getRemainingText(v).getText().toString());
		text(v, "选图片").performClick();
		Intent pick = nextStarted(screen);
		// The picker receives both photos in the Camera folder.
		assertEquals(2, ((CoverInfo) pick.getSerializableExtra("CoverInfo")).paths.size());
		// Result 50000 with one picked photo starts its upload. The pool count taken here must
		// match once the upload ends.
		int pools = poolThreads();
		shadowOf(screen).receiveResult(pick, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked(a)));
		// before the upload ends the submit only tells to wait
		text(v, "提交").performClick();
		assertEquals("图片还在上传，请稍候", toast());
		waitFor(() -> WeShopEvaluationView.getUploadedPics(v).size() == 1);
		assertEquals(pools, poolThreads());
		// a second photo whose upload is refused (the session has ended) fails, is not counted and may be removed
		ArrayList<EvaluationItem> more = picked(a, b);
		// The first photo is marked fully uploaded, so only b is sent. With the ended token b's
		// upload is refused, which leaves it deletable with progress 0.
		more.get(0).progress = 100;
		ServerConfig.loginStr = "ended";
		text(v, "选图片").performClick();
		shadowOf(screen).receiveResult(nextStarted(screen), 50000, new Intent().putParcelableArrayListExtra("SelectedPics", more));
		final EvaluationItem failed = WeShopEvaluationView.getPicAdapter(v).getEvaluationItem(1);
		waitFor(() -> failed.deletable == 1);
		ServerConfig.loginStr = user.token;
		assertEquals(0, failed.progress);
		assertEquals(1, WeShopEvaluationView.getUploadedPics(v).size());
		GridView grid = WeShopEvaluationView.getPicGrid(v);
		// The failed cell shows its delete control. Deleting it leaves two selected entries: the
		// uploaded photo and the trailing type-3 item.
		View cell = WeShopEvaluationView.getPicAdapter(v).getView(1, null, grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.weshop_evaluation_delete).getVisibility());
		cell.findViewById(R.id.weshop_evaluation_delete).performClick();
		assertEquals(2, WeShopEvaluationView.getSelectedPics(v).size());
		// Submitting finishes with 60235 and marks order 9 reviewed. The review then shows among
		// the user's comments with its one picture.
		text(v, "提交").performClick();
		waitFor(screen::isFinishing);
		assertEquals(60235, shadowOf(screen).getResultCode());
		assertTrue(user.data.getJSONArray("orders").getJSONObject(0).getBoolean("reviewed"));
		// the review is a comment of goods 3 with its picture
		BaseActivity list = route(222, "");
		final cn.ralrotra.client3218557.view.WeShopCommentListView mine = find(root(list),
				cn.ralrotra.client3218557.view.WeShopCommentListView.class);
		waitFor(() -> cn.ralrotra.client3218557.view.WeShopCommentListView.getComments(mine).size() == 1);
		assertEquals(1, cn.ralrotra.client3218557.view.WeShopCommentListView.getComments(mine).get(0).pictures.size());
	}

	@Test
	public void reviewWithoutPhotosOnTheDeviceShowsTheTipAndApiModeReturns222() throws Exception {
		ActionItem api = new ActionItem();
		// With apiMode set, choosing pictures shows an alert, and submitting finishes with result
		// 222.
		api.apiMode = true;
		final BaseActivity screen = review(api, "ItemID=2&ShopID=5");
		WeShopEvaluationView v = find(root(screen), WeShopEvaluationView.class);
		text(v, "选图片").performClick();
		waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
		WeShopEvaluationView.getCommentInput(v).setText("赞");
		text(v, "提交").performClick();
		waitFor(screen::isFinishing);
		assertEquals(222, shadowOf(screen).getResultCode());
	}

	@Test
	public void albumShowsPickedRemovesOneAndTakesAPhoto() throws Exception {
		File a = photo("c.jpg"), b = photo("d.jpg");
		// CoverInfo.scan lists the Camera folder's photos. a is passed as already picked, so the
		// gallery holds one and the count reads 1/9.
		CoverInfo album = CoverInfo.scan(a.getParentFile());
		Intent intent = new Intent().setClassName("cn.ralrotra.client3218557", BaseActivity.class.getName())
				.putExtra("CoverInfo", album).putParcelableArrayListExtra("SelectedPics", picked(a));
		final BaseActivity screen = open(intent);
		final WeShopAlbumView v = find(root(screen), WeShopAlbumView.class);
		assertEquals(1, WeShopAlbumView.getGalleryAdapter(v).getCount());
		assertEquals("1/9", WeShopAlbumView.getCountText(v).getText().toString());
		// tick b in the folder, then take a out through its thumbnail
		int at = album.paths.indexOf(b.getAbsolutePath()) + 1;
		WeShopAlbumView.getAlbumAdapter(v).getView(at, null, null).performClick();
		assertEquals("2/9", WeShopAlbumView.getCountText(v).getText().toString());
		// Clicking a's gallery thumbnail removes it, leaving b first and a unchecked in the album.
		WeShopAlbumView.getGalleryAdapter(v).getView(0, null, null).performClick();
		assertEquals(b.getAbsolutePath(), WeShopAlbumView.getItems(v).get(0).path);
		assertFalse(WeShopAlbumView.getLocalAlbum(v).checked.get(album.paths.indexOf(a.getAbsolutePath())));
		// the camera
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WeShopAlbumView.getAlbumAdapter(v).getView(0, null, null).performClick();
		Intent camera = nextStarted(screen);
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("2/9", WeShopAlbumView.getCountText(v).getText().toString());
		// Confirming returns result 50000 with three entries in SelectedPics.
		text(v, "确定").performClick();
		assertEquals(50000, shadowOf(screen).getResultCode());
		assertEquals(3, shadowOf(screen).getResultIntent().getParcelableArrayListExtra("SelectedPics").size());
	}

	@Test
	public void friendFeedFirstPageNextOnScrollAndReload() throws Exception {
		BaseActivity screen = route(200011, "");
		final WeShopFriendDynamicView v = find(root(screen), WeShopFriendDynamicView.class);
		// Action 200011 shows 20 entries at once. The end-reaching scroll loads the next page,
		// which arrives after a delay, so waitLong is needed.
		assertEquals(20, WeShopFriendDynamicView.getAdapter(v).getCount());
		WeShopFriendDynamicView.getListView(v).onScroll(WeShopFriendDynamicView.getListView(v), 0, 20, 20);
		// the next page drops the entry (type 4) that has no detail
		waitLong(() -> WeShopFriendDynamicView.getAdapter(v).getCount() == 29);
		assertTrue(WeShopFriendDynamicView.getListView(v).isLastPage);
		assertNotNull(WeShopFriendDynamicView.getAdapter(v).getView(2, null, WeShopFriendDynamicView.getListView(v)));
		// Refresh reloads from the start, leaving 18 entries.
		text(v, "刷新").performClick();
		waitLong(() -> WeShopFriendDynamicView.getAdapter(v).getCount() == 18);
	}

	@Test
	public void friendFeedNextPageThatFailsLoadsOnTheNextScroll() throws Exception {
		BaseActivity screen = route(200011, "");
		final WeShopFriendDynamicView v = find(root(screen), WeShopFriendDynamicView.class);
		final cn.ralrotra.client3218557.component.PagedListView list = WeShopFriendDynamicView.getListView(v);
		// With the server at a closed port, the scroll's load fails and the page index reads 1.
		// After the address is restored, the scroll is repeated on every poll until the list
		// reaches 29.
		setServer("http://127.0.0.1:1");
		list.onScroll(list, 0, 20, 20);
		waitLong(() -> WeShopFriendDynamicView.getPageIndex(v) == 1);
		setServer(server.base());
		waitLong(() -> {
			list.onScroll(list, 0, 20, 20);
			return WeShopFriendDynamicView.getAdapter(v).getCount() == 29;
		});
	}

	@Test
	public void shopHomeOpensWithItsGoods() throws Exception {
		// Action 200010 for shop 5 lists three goods; clicking row 2 opens goods 3.
		BaseActivity screen = route(200010, "&shopId=5");
		WeShopShopHomeView v = find(root(screen), WeShopShopHomeView.class);
		android.widget.ListView list = find(v, android.widget.ListView.class);
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 2, 2);
		assertEquals(3, ((unnamed.WeShopDetailData) nextStarted(screen).getSerializableExtra("WeShopDetail")).goods.id);
	}
}
