/*
 * bind inflates shop_around_detail into this layout, looks up its text fields, logo and WebView,
 * and attaches a web client, a download listener, an alert chrome client and a dial listener on
 * the phone text. Filling the fields is left to ShopDetailUpdater, which is posted to the
 * main-looper handler and reaches the fields through the static getters. Before bind runs, every
 * getter returns null.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import unnamed.AlertWebChromeClient;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailWebViewClient;
import unnamed.DialClickListener;
import unnamed.ShopDetailUpdater;
import unnamed.ShopInfo;

/** A nearby shop: its name, logo, hours, address, phone (a tap dials), discount and web page. */
public class WeShopAroundDetailView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Binding the handler to the main looper sends posts to the UI thread, whichever thread builds
	 * the view.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	private ShopInfo shopInfo;
	private TextView nameText;
	private TextView hoursText;
	private TextView addressText;
	private TextView summaryText;
	private TextView phoneText;
	private TextView discountText;
	private TextView discountBadge;
	private ImageView logoImage;
	private WebView webView;

	public WeShopAroundDetailView(Context context) {
		super(context);
	}

	public void bind(BaseActivity activity, ShopInfo shop) {
		this.activity = activity;
		shopInfo = shop;
		// Passing this view as the root attaches the inflated children to it, so findViewById on
		// this view finds them.
		inflate(activity, R.layout.shop_around_detail, this);
		nameText = (TextView) findViewById(R.id.around_detail_name);
		hoursText = (TextView) findViewById(R.id.around_detail_hours);
		addressText = (TextView) findViewById(R.id.around_detail_address);
		summaryText = (TextView) findViewById(R.id.around_detail_summary);
		phoneText = (TextView) findViewById(R.id.around_detail_phone);
		discountText = (TextView) findViewById(R.id.around_detail_discount);
		discountBadge = (TextView) findViewById(R.id.around_detail_badge);
		logoImage = (ImageView) findViewById(R.id.around_detail_logo);
		webView = (WebView) findViewById(R.id.around_detail_web);
		webView.setWebViewClient(new AroundDetailWebViewClient(this));
		webView.setDownloadListener(new AroundDetailDownloadListener(this));
		// AlertWebChromeClient receives this view and a default WebChromeClient.
		webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		phoneText.setOnClickListener(new DialClickListener(this, shop));
		// The updater is posted rather than run, so the fields are filled on a later pass of the
		// main loop, after bind returns.
		uiHandler.post(new ShopDetailUpdater(this));
	}

	public static BaseActivity getActivity(WeShopAroundDetailView v) {
		return v.activity;
	}

	public static Handler getUiHandler(WeShopAroundDetailView v) {
		return v.uiHandler;
	}

	public static ShopInfo getShopInfo(WeShopAroundDetailView v) {
		return v.shopInfo;
	}

	public static TextView getNameText(WeShopAroundDetailView v) {
		return v.nameText;
	}

	public static TextView getHoursText(WeShopAroundDetailView v) {
		return v.hoursText;
	}

	public static TextView getAddressText(WeShopAroundDetailView v) {
		return v.addressText;
	}

	public static TextView getSummaryText(WeShopAroundDetailView v) {
		return v.summaryText;
	}

	public static TextView getPhoneText(WeShopAroundDetailView v) {
		return v.phoneText;
	}

	public static TextView getDiscountText(WeShopAroundDetailView v) {
		return v.discountText;
	}

	public static TextView getDiscountBadge(WeShopAroundDetailView v) {
		return v.discountBadge;
	}

	public static ImageView getLogoImage(WeShopAroundDetailView v) {
		return v.logoImage;
	}

	public static WebView getWebView(WeShopAroundDetailView v) {
		return v.webView;
	}
}
