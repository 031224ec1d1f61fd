package cn.ralrotra.client3218557;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import backend.Store;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionRouter;
import unnamed.ServerConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The product side: a goods page, its comments, the comment list, reviews, album, feed, shop home. */
public class ProductTest extends AppTest {
	protected Store.User user;

	@Before
	public void login() {
		user = server.store.register();
		ServerConfig.loginStr = user.token;
		MyApplication.cartCount = 0;
	}

	protected static BaseActivity host() {
		return Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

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
		BaseActivity host = host();
		ActionRouter.route(host, item, null);
		return open(nextStarted(host));
	}

	protected static <T> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T hit = find(((ViewGroup) root).getChildAt(i), type);
			if (hit != null)
				return hit;
		}
		return null;
	}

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

	protected static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** waitFor that also lets delayed posts (animations, 2 s feed delays) come due. */
	protected static void waitLong(Callable<Boolean> done) throws Exception {
		waitFor(() -> {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			return done.call();
		});
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected WeShopDetailPageView goodsPage(BaseActivity[] screen) throws Exception {
		screen[0] = route(250, "&ItemID=1");
		return find(root(screen[0]), WeShopDetailPageView.class);
	}

	@Test
	public void goodsPageOpensFromTheMenuWithGalleryPicturesAndSpecs() throws Exception {
		// the menu's goods action (type 250) goes through the router as its link does
		BaseActivity[] s = new BaseActivity[1];
		WeShopDetailPageView page = goodsPage(s);
		assertEquals(2, WeShopDetailPageView.getDetail(page).goods.pictures.size());
		WeShopDetailPageView.getGallery(page).performItemClick(null, 1, 1);
		Intent album = nextStarted(s[0]);
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(2, album.getStringArrayExtra("piclist").length);
		text(page, "全部图片").performClick();
		assertEquals(1, ((ArrayList) nextStarted(s[0]).getSerializableExtra("Pictures")).size());
		// spec choice: the panel opens, then white + L is SKU 102 with stock 5
		text(page, "加入购物车").performClick();
		waitLong(() -> !WeShopDetailPageView.isSpecPanelCollapsed(page) && !WeShopDetailPageView.isAnimating(page));
		WeShopDetailPageView.getFirstSpecViews(page)[0].performClick();
		WeShopDetailPageView.getSecondSpecViews(page)[1].performClick();
		assertEquals(102, WeShopDetailPageView.getSkuId(page));
		assertEquals("库存5件", WeShopDetailPageView.getStockText(page).getText().toString());
		assertEquals("¥59.00", WeShopDetailPageView.getTotalPriceText(page).getText().toString());
		// there is no white XL: with white chosen XL is disabled, and with XL chosen white is
		assertFalse(WeShopDetailPageView.getSecondSpecViews(page)[2].isEnabled());
		WeShopDetailPageView.getFirstSpecViews(page)[0].performClick();
		assertEquals(-1, WeShopDetailPageView.getFirstSpecIndex(page));
		WeShopDetailPageView.getSecondSpecViews(page)[2].performClick();
		assertFalse(WeShopDetailPageView.getFirstSpecViews(page)[0].isEnabled());
		assertEquals(-1, WeShopDetailPageView.getSkuId(page));
	}

	@Test
	public void addToCartBuyNowAndCollect() throws Exception {
		BaseActivity[] s = new BaseActivity[1];
		WeShopDetailPageView page = goodsPage(s);
		text(page, "加入购物车").performClick();
		waitLong(() -> !WeShopDetailPageView.isSpecPanelCollapsed(page) && !WeShopDetailPageView.isAnimating(page));
		// no spec chosen: the server's message shows
		text(page, "加入购物车").performClick();
		waitFor(() -> "请选择商品规格".equals(toast()));
		WeShopDetailPageView.getFirstSpecViews(page)[1].performClick();
		WeShopDetailPageView.getSecondSpecViews(page)[2].performClick();
		text(page, "加入购物车").performClick();
		waitFor(() -> WeShopDetailPageView.getCartCountText(page).getVisibility() == View.VISIBLE);
		assertEquals("1", WeShopDetailPageView.getCartCountText(page).getText().toString());
		assertEquals(1, MyApplication.cartCount);
		JSONArray cart = user.data.getJSONArray("cart");
		assertEquals(106, cart.getJSONObject(0).getLong("skuId"));
		// buy now hands over to the order screen with SKU and count
		text(page, "立即购买").performClick();
		Intent order = nextStarted(s[0]);
		ActionItem item = (ActionItem) order.getSerializableExtra("ActionItem");
		assertEquals(230, item.actionType);
		assertEquals("&ItemID=1&SkuID=106&BuyCount=1", item.actionParam);
		// collect, then un-collect
		text(page, "收藏").performClick();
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
		text(page, "分享").performClick();
		assertNotNull(nextStarted(s[0]).getSerializableExtra("ApiFormShowList"));
		text(page, "联系卖家").performClick();
		assertEquals("&toUID=7", nextStarted(s[0]).getStringExtra("ActionParam"));
		text(page, "小李的店").performClick();
		assertEquals(3, ((unnamed.ShopHome) nextStarted(s[0]).getSerializableExtra("ShopHomeIndex")).items.size());
		text(page, "店铺商品").performClick();
		text(page, "帆布包").performClick();
		assertEquals(2, ((unnamed.WeShopDetailData) nextStarted(s[0]).getSerializableExtra("WeShopDetail")).goods.id);
		text(page, "分类").performClick();
		assertEquals("商品分类", ((unnamed.ItemGroup) nextStarted(s[0]).getSerializableExtra("ApiFormShowList")).title);
	}
}
