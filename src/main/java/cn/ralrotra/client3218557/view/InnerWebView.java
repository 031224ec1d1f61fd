/*
 * A frame holding a full-size WebView with JavaScript enabled, whose page loading, chrome events
 * and downloads go to InnerWebViewClient, InnerChromeClient and InnerWebDownloadListener, each
 * given this view. The constructor registers the view on the activity as innerWebView. Subclasses
 * such as ContentShowView share the handler and the historyback stack. onUploadResult completes a
 * pending file input once.
 */
package cn.ralrotra.client3218557.view;

import android.content.Intent;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Stack;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.InnerWebDownloadListener;
import unnamed.InnerChromeClient;
import unnamed.InnerWebViewClient;

/**
 * A web page inside a screen: its links go through the app, its visits make a back history, its
 * file inputs and downloads ask the user.
 */
public class InnerWebView extends FrameLayout {
	public BaseActivity context;
	public Handler mHandler = new Handler();
	public Stack historyback = new Stack();
	public String OrgTitle = "";
	/** The page's file input waiting for the chooser's result (request code 1). */
	public ValueCallback mUploadMessage;
	public WebView webView;

	public InnerWebView(BaseActivity context) {
		super(context);
		this.context = context;
		// The cookie sync manager is created before the WebView, because
		// CookieSyncManager.getInstance fails until createInstance has run.
		CookieSyncManager.createInstance(context);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new InnerWebViewClient(this));
		webView.setWebChromeClient(new InnerChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new InnerWebDownloadListener(this));
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		context.innerWebView = this;
	}

	/** Hands the chosen file (or none) to the page's file input. */
	public void onUploadResult(Intent data) {
		if (mUploadMessage == null)
			return;
		// A null intent passes null, so the page's file input is cancelled instead of left
		// waiting. Clearing the field afterwards makes the null check ignore any later result.
		mUploadMessage.onReceiveValue(data == null ? null : data.getData());
		mUploadMessage = null;
	}
}
