/*
 * Builds a goods page in code inside a ScrollView from a WeShopDetailData passed in. bindData lays
 * out, top to bottom, the name, a picture gallery, the collect and share bar, the price, a hidden
 * spec panel with its count picker, the cart and buy buttons, the shop links, and three tab panes
 * of which setTab shows one. Clicks go to helper listeners and Runnables that reach this view's
 * state through the static accessors: the chosen spec indexes, skuId, unitPrice, the panel flags,
 * the reply fields and the comment adapter. A daemon thread turns the gallery and is interrupted
 * in onDetachedFromWindow, and WeShopDetailLoader starts at the end of bindData with the same
 * data.
 */
package cn.ralrotra.client3218557.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.AutoGallery;
import cn.ralrotra.client3218557.component.CountPicker;
import cn.ralrotra.client3218557.component.MyBorderTextView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CollectTaskRunnable;
import unnamed.WeShopDetailCommentAdapter;
import unnamed.ContactClickListener;
import unnamed.DetailSendClickListener;
import unnamed.WeShopDetailDismissListener;
import unnamed.ExpandToggleClickListener;
import unnamed.FilterCategoryClickListener;
import unnamed.FirstShopItemClickListener;
import unnamed.HomePageFirstLinkClickListener;
import unnamed.HomePageSecondLinkClickListener;
import unnamed.WeShopDetailPictureAdapter;
import unnamed.UncollectTaskRunnable;
import unnamed.LoadingDialog;
import unnamed.MessageClickListener;
import unnamed.OpenPicturesClickListener;
import unnamed.PageTabListener;
import unnamed.PageToggleListener;
import unnamed.ParsedUrl;
import unnamed.ProductClickListener;
import unnamed.SecondShopItemClickListener;
import unnamed.ShareClickListener;
import unnamed.ShopItem;
import unnamed.ShopLinkClickListener;
import unnamed.SpecEnableListener;
import unnamed.SpecSelectListener;
import unnamed.ThirdShopItemClickListener;
import unnamed.TouchStateListener;
import unnamed.WeShopDetailAutoScroller;
import unnamed.WeShopDetailCommentTask;
import unnamed.WeShopDetailData;
import unnamed.WeShopDetailExtraTask;
import unnamed.WeShopDetailFirstTabListener;
import unnamed.WeShopDetailImageAdapter;
import unnamed.WeShopDetailLoader;
import unnamed.WeShopDetailPhotoClickListener;
import unnamed.WeShopDetailSecondTabListener;
import unnamed.WeShopDetailToggleListener;

/**
 * A goods' page: its pictures, price and specs, add to cart and buy now, collect and share, the
 * shop and its other goods, and three tabs: the first comments (with the comment box), the
 * buyers' pictures, and the shop's goods.
 */
public class WeShopDetailPageView extends ScrollView {
	private BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Dialog progressDialog;
	private ActionItem actionItem;
	private WeShopDetailData detail;
	/**
	 * -1 until a SKU is set through setSkuId.
	 */
	private long skuId = -1;
	private CountPicker numberPicker;
	private TextView cartCountText, collectButton, stockText, totalPriceText;
	/**
	 * A Boolean object, TRUE at the start to match the spec panel being hidden; helpers change it
	 * through setCollapsed.
	 */
	private Boolean collapsed = Boolean.TRUE;
	private boolean animating;
	private LinearLayout specPanel;
	private ImageView arrowView;
	/**
	 * -1 means no spec of that kind is chosen yet.
	 */
	private int firstSpecIndex = -1, secondSpecIndex = -1;
	/**
	 * These start as empty arrays, so code reading them before bindData, or for goods without a
	 * second spec, finds length 0 rather than null.
	 */
	private MyBorderTextView[] firstSpecViews = new MyBorderTextView[0], secondSpecViews = new MyBorderTextView[0];
	/**
	 * Parsed from the SKU's price text in bindData; helpers can replace it through setUnitPrice.
	 */
	private double unitPrice;
	private AutoGallery gallery;
	private boolean manualScroll, scrollingBackward;
	private EditText inputView;
	private String replyPrefix;
	private long replyUserId, replyCommentId;
	private WeShopDetailCommentAdapter commentAdapter;
	private ListView resultList;
	private TextView emptyView;
	private WeShopDetailCommentTask commentTask;
	private WeShopDetailExtraTask extraTask;
	/**
	 * One pane per tab, filled in bindData in tab order.
	 */
	private View[] panes = new View[3];
	private int tab;
	private Spinner spinner;
	private Thread scroller;

	/**
	 * The context must be a BaseActivity or the cast throws ClassCastException; bindData sets
	 * activity again from its own argument.
	 */
	public WeShopDetailPageView(Context context) {
		super(context);
		activity = (BaseActivity) context;
	}

	public void bindData(BaseActivity activity, ActionItem item, WeShopDetailData data) {
		this.activity = activity;
		// A null item becomes an empty ActionItem, so getActionItem does not return null after
		// bindData.
		this.actionItem = item == null ? new ActionItem() : item;
		this.detail = data;
		progressDialog = LoadingDialog.create(activity);
		LinearLayout page = new LinearLayout(activity);
		page.setOrientation(LinearLayout.VERTICAL);
		addView(page);
		text(page, data.goods.name, null);
		gallery = new AutoGallery(activity);
		gallery.setAdapter(new WeShopDetailPictureAdapter(this, data.goods.pictures));
		gallery.setOnItemClickListener(new WeShopDetailPhotoClickListener(this));
		// The gallery is as tall as 739/1000 of the screen width, with integer division: a
		// 1080-pixel-wide screen gives 1080 * 739 / 1000 = 798 pixels.
		page.addView(gallery, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.screenWidth * 739 / 1000));
		// With one picture or none there is nothing to turn to, so no thread starts and scroller
		// stays null.
		if (data.goods.pictures.size() > 1) {
			scroller = new Thread(new WeShopDetailAutoScroller(this));
			// As a daemon, the scroller does not keep the process alive.
			scroller.setDaemon(true);
			scroller.start();
		}
		LinearLayout bar = row(page);
		text(bar, activity.getString(R.string.weshop_all_pictures), new OpenPicturesClickListener(this));
		collectButton = text(bar, activity.getString(data.goods.collected ? R.string.weshop_collected : R.string.weshop_collect),
				new View.OnClickListener() {
					public void onClick(View v) {
						// detail.goods.collected is read at each click, not at bind time, so the
						// tap follows whatever that flag holds then.
						new Thread(detail.goods.collected ? new UncollectTaskRunnable(WeShopDetailPageView.this)
								: new CollectTaskRunnable(WeShopDetailPageView.this)).start();
					}
				});
		text(bar, activity.getString(R.string.weshop_share), new ShareClickListener(this));
		totalPriceText = text(page, data.sku.price.symbol + data.sku.price.value, null);
		// Double.parseDouble throws NumberFormatException for text that is not a number, so the
		// price value must be plain numeric text.
		unitPrice = Double.parseDouble(data.sku.price.value);
		arrowView = new ImageView(activity);
		arrowView.setImageResource(R.drawable.weshop_arrow);
		arrowView.setOnClickListener(new WeShopDetailToggleListener(this));
		page.addView(arrowView);
		specPanel = new LinearLayout(activity);
		specPanel.setOrientation(LinearLayout.VERTICAL);
		// INVISIBLE, not GONE, so the hidden panel still takes its space in the layout.
		specPanel.setVisibility(View.INVISIBLE);
		page.addView(specPanel);
		// Both spec rows go into specPanel before stockText and the picker, so those come below
		// the specs; the second row is built only when the SKU has second specs.
		firstSpecViews = specs(data.sku.firstSpecs, new SpecSelectListener(this));
		if (data.sku.hasSecondSpec)
			secondSpecViews = specs(data.sku.secondSpecs, new SpecEnableListener(this));
		stockText = text(specPanel, "", null);
		numberPicker = new CountPicker(activity);
		specPanel.addView(numberPicker);
		LinearLayout buttons = row(page);
		Button cart = new Button(activity);
		cart.setText(R.string.weshop_add_cart);
		cart.setOnClickListener(new ExpandToggleClickListener(this));
		buttons.addView(cart);
		Button buy = new Button(activity);
		buy.setText(R.string.weshop_buy_now);
		buy.setOnClickListener(new PageToggleListener(this));
		buttons.addView(buy);
		text(buttons, activity.getString(R.string.weshop_cart), new ProductClickListener(this));
		// Read once from MyApplication.cartCount and hidden when it is 0 or less.
		cartCountText = text(buttons, String.valueOf(MyApplication.cartCount), null);
		cartCountText.setVisibility(MyApplication.cartCount > 0 ? View.VISIBLE : View.GONE);
		LinearLayout shop = row(page);
		text(shop, data.shop.name, new ShopLinkClickListener(this));
		text(shop, activity.getString(R.string.weshop_contact), new ContactClickListener(this));
		text(shop, activity.getString(R.string.weshop_message), new MessageClickListener(this));
		LinearLayout links = row(page);
		text(links, activity.getString(R.string.weshop_first_link), new HomePageFirstLinkClickListener(this));
		text(links, activity.getString(R.string.weshop_second_link), new HomePageSecondLinkClickListener(this));
		text(links, activity.getString(R.string.weshop_filter), new FilterCategoryClickListener(this));
		LinearLayout tabs = row(page);
		text(tabs, activity.getString(R.string.weshop_tab_comments), new PageTabListener(this));
		text(tabs, activity.getString(R.string.weshop_tab_pictures), new WeShopDetailFirstTabListener(this));
		text(tabs, activity.getString(R.string.weshop_tab_goods), new WeShopDetailSecondTabListener(this));
		LinearLayout comments = new LinearLayout(activity);
		comments.setOrientation(LinearLayout.VERTICAL);
		resultList = new ListView(activity);
		// The comment list gets a fixed height equal to the screen width, for example 1080 pixels
		// on a 1080-wide screen.
		comments.addView(resultList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.screenWidth));
		emptyView = text(comments, activity.getString(R.string.weshop_no_comment), null);
		// With comments, the list shows and the empty text hides; with a null or empty list only
		// the text shows, and commentAdapter stays null.
		if (data.commentHolder.items != null && data.commentHolder.items.size() > 0) {
			commentAdapter = new WeShopDetailCommentAdapter(this, data.commentHolder.items);
			resultList.setAdapter(commentAdapter);
			emptyView.setVisibility(View.GONE);
		} else
			resultList.setVisibility(View.GONE);
		inputView = new EditText(activity);
		inputView.setBackgroundResource(R.drawable.weshop_input);
		comments.addView(inputView);
		text(comments, activity.getString(R.string.weshop_send), new DetailSendClickListener(this));
		panes[0] = comments;
		GridView pictures = new GridView(activity);
		// Buyers' pictures are laid out eight to a row.
		pictures.setNumColumns(8);
		pictures.setAdapter(new WeShopDetailImageAdapter(this, data.userPictures));
		panes[1] = pictures;
		LinearLayout goods = new LinearLayout(activity);
		goods.setOrientation(LinearLayout.VERTICAL);
		// One listener per slot, so at most three of the shop's goods get a row, and open[i]
		// belongs to the ith item.
		View.OnClickListener[] open = { new FirstShopItemClickListener(this), new SecondShopItemClickListener(this),
				new ThirdShopItemClickListener(this) };
		spinner = new Spinner(activity);
		ArrayAdapter<String> order = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item);
		// Stops at three items or at the list's end, whichever comes first; the spinner gets the
		// same titles in the same order.
		for (int i = 0; i < data.shopItems.size() && i < 3; i++) {
			text(goods, ((ShopItem) data.shopItems.get(i)).title, open[i]);
			order.add(((ShopItem) data.shopItems.get(i)).title);
		}
		spinner.setAdapter(order);
		goods.addView(spinner);
		panes[2] = goods;
		// Added after the tab bar in index order, each at full width.
		for (View pane : panes)
			page.addView(pane, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Runs only after all three panes exist, because setTab touches every slot of panes.
		setTab(0);
		// Replaces whatever touch listener the activity held, so touches now go to this page's
		// TouchStateListener.
		activity.touchListener = new TouchStateListener(this);
		// Started once the whole layout is built, so the loader can reach every widget.
		new WeShopDetailLoader(this, data).onRefresh();
	}

	private LinearLayout row(LinearLayout parent) {
		LinearLayout row = new LinearLayout(activity);
		parent.addView(row);
		return row;
	}

	/**
	 * Every text gets 12-pixel padding; with a null listener no click listener is set.
	 */
	private TextView text(LinearLayout parent, String text, View.OnClickListener click) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setPadding(12, 12, 12, 12);
		if (click != null)
			view.setOnClickListener(click);
		parent.addView(view);
		return view;
	}

	/**
	 * Builds one row in specPanel with one bordered text per name, all sharing the one listener;
	 * names are shown with their string form, so a null shows as "null".
	 */
	private MyBorderTextView[] specs(java.util.List names, View.OnClickListener click) {
		LinearLayout row = row(specPanel);
		MyBorderTextView[] views = new MyBorderTextView[names.size()];
		for (int i = 0; i < views.length; i++) {
			views[i] = new MyBorderTextView(activity);
			views[i].setText(names.get(i) + "");
			views[i].setOnClickListener(click);
			row.addView(views[i]);
		}
		return views;
	}

	/** Shows tab 0 (comments), 1 (buyers' pictures) or 2 (the shop's goods). */
	public void setTab(int tab) {
		// The tab is remembered for isSecondTab; every slot of panes must already be set.
		this.tab = tab;
		for (int i = 0; i < panes.length; i++)
			panes[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
	}

	public static BaseActivity getActivity(WeShopDetailPageView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopDetailPageView v) {
		return v.handler;
	}

	public static Dialog getProgressDialog(WeShopDetailPageView v) {
		return v.progressDialog;
	}

	public static ActionItem getActionItem(WeShopDetailPageView v) {
		return v.actionItem;
	}

	public static WeShopDetailData getDetail(WeShopDetailPageView v) {
		return v.detail;
	}

	public static long getGoodsId(WeShopDetailPageView v) {
		return v.detail.goods.id;
	}

	public static long getSkuId(WeShopDetailPageView v) {
		return v.skuId;
	}

	public static void setSkuId(WeShopDetailPageView v, long id) {
		v.skuId = id;
	}

	public static CountPicker getNumberPicker(WeShopDetailPageView v) {
		return v.numberPicker;
	}

	public static TextView getCartCountText(WeShopDetailPageView v) {
		return v.cartCountText;
	}

	public static TextView getCollectButton(WeShopDetailPageView v) {
		return v.collectButton;
	}

	public static Boolean isSpecPanelCollapsed(WeShopDetailPageView v) {
		return v.collapsed;
	}

	public static void setCollapsed(WeShopDetailPageView v, Boolean collapsed) {
		v.collapsed = collapsed;
	}

	public static View getSpecPanel(WeShopDetailPageView v) {
		return v.specPanel;
	}

	public static ImageView getArrowView(WeShopDetailPageView v) {
		return v.arrowView;
	}

	public static boolean isAnimating(WeShopDetailPageView v) {
		return v.animating;
	}

	public static void setAnimating(WeShopDetailPageView v, boolean animating) {
		v.animating = animating;
	}

	/** Moves the spec panel by delta pixels: down as it opens, up as it closes. */
	public static void movePanel(WeShopDetailPageView v, int delta) {
		// The move is relative: the delta is added to the current translation, so three calls with
		// +10 leave the panel 30 pixels lower.
		v.specPanel.setTranslationY(v.specPanel.getTranslationY() + delta);
	}

	public static int getFirstSpecIndex(WeShopDetailPageView v) {
		return v.firstSpecIndex;
	}

	public static void setFirstSpecIndex(WeShopDetailPageView v, int index) {
		v.firstSpecIndex = index;
	}

	public static int getSecondSpecIndex(WeShopDetailPageView v) {
		return v.secondSpecIndex;
	}

	public static void setSecondSpecIndex(WeShopDetailPageView v, int index) {
		v.secondSpecIndex = index;
	}

	public static MyBorderTextView[] getFirstSpecViews(WeShopDetailPageView v) {
		return v.firstSpecViews;
	}

	public static MyBorderTextView[] getSecondSpecViews(WeShopDetailPageView v) {
		return v.secondSpecViews;
	}

	/** Enables the second specs that have a SKU together with the chosen first spec. */
	public static void refreshSecondSpecViews(WeShopDetailPageView v) {
		// skus is a flat grid, first spec by second spec: with 3 second specs and first spec 1,
		// second spec 2 sits at skus[1 * 3 + 2] = skus[5]. A null slot means that pair has no SKU,
		// and its view is disabled. firstSpecIndex must already name a chosen first spec.
		int size = v.detail.sku.secondSpecs.size();
		for (int j = 0; j < size; j++)
			v.secondSpecViews[j].setEnabled(v.detail.sku.skus[v.firstSpecIndex * size + j] != null);
	}

	public static TextView getStockText(WeShopDetailPageView v) {
		return v.stockText;
	}

	public static TextView getTotalPriceText(WeShopDetailPageView v) {
		return v.totalPriceText;
	}

	public static double getUnitPrice(WeShopDetailPageView v) {
		return v.unitPrice;
	}

	public static void setUnitPrice(WeShopDetailPageView v, double price) {
		v.unitPrice = price;
	}

	/** The page is closed: the gallery stops turning. */
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// scroller is null when the goods has one picture or none.
		if (scroller != null)
			scroller.interrupt();
	}

	public static Thread getScroller(WeShopDetailPageView v) {
		return v.scroller;
	}

	public static AutoGallery getGallery(WeShopDetailPageView v) {
		return v.gallery;
	}

	public static void setManualScroll(WeShopDetailPageView v, boolean manual) {
		v.manualScroll = manual;
	}

	public static boolean isScrollingBackward(WeShopDetailPageView v) {
		return v.scrollingBackward;
	}

	public static void setScrollingBackward(WeShopDetailPageView v, boolean backward) {
		v.scrollingBackward = backward;
	}

	public static EditText getInputView(WeShopDetailPageView v) {
		return v.inputView;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView v) {
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static String getReplyPrefix(WeShopDetailPageView v) {
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView v, String prefix) {
		v.replyPrefix = prefix;
	}

	public static long getReplyUserId(WeShopDetailPageView v) {
		return v.replyUserId;
	}

	public static void setReplyUserId(WeShopDetailPageView v, long id) {
		v.replyUserId = id;
	}

	public static long getReplyCommentId(WeShopDetailPageView v) {
		return v.replyCommentId;
	}

	public static void setReplyCommentId(WeShopDetailPageView v, long id) {
		v.replyCommentId = id;
	}

	/** Shows a message in a dialog. */
	public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.title_info).setMessage(message)
				.setPositiveButton(R.string.ok, new WeShopDetailDismissListener(v)).show();
	}

	public static WeShopDetailCommentAdapter getAdapter(WeShopDetailPageView v) {
		return v.commentAdapter;
	}

	public static void setCommentAdapter(WeShopDetailPageView v, WeShopDetailCommentAdapter adapter) {
		v.commentAdapter = adapter;
	}

	public static ListView getResultList(WeShopDetailPageView v) {
		return v.resultList;
	}

	public static TextView getEmptyView(WeShopDetailPageView v) {
		return v.emptyView;
	}

	/** The list of the first comments, or null when the goods takes none. */
	public static ListView getCommentView(WeShopDetailPageView v) {
		// With comments off, the list still exists, but callers get null.
		return v.detail.config.commentEnabled ? v.resultList : null;
	}

	public static WeShopDetailCommentTask getCommentTask(WeShopDetailPageView v) {
		return v.commentTask;
	}

	public static void setCommentTask(WeShopDetailPageView v, WeShopDetailCommentTask task) {
		v.commentTask = task;
	}

	public static WeShopDetailExtraTask getExtraTask(WeShopDetailPageView v) {
		return v.extraTask;
	}

	public static void setExtraTask(WeShopDetailPageView v, WeShopDetailExtraTask task) {
		v.extraTask = task;
		// Gives the task a link back to this page; the task must be non-null, since its field is
		// written here.
		task.page = v;
	}

	/** Opens a link: the app's own actions, or the browser for a web page. */
	public static void openItem(WeShopDetailPageView v, BaseActivity activity, String url) {
		ParsedUrl parsed = ApiClient.handleUrl(activity, url);
		// Only a result flagged loadInWebView leaves the app, as an ACTION_VIEW intent for the
		// original url.
		if (parsed.loadInWebView)
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static boolean isSecondTab(WeShopDetailPageView v) {
		// Tab 2 is the shop's goods pane, as numbered by setTab.
		return v.tab == 2;
	}

	public static AdapterView getSpinner(WeShopDetailPageView v) {
		return v.spinner;
	}
}
