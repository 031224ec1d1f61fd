/*
 * Sets up the HTML-mode screen. It resets the title, takes the start URL from config.url, and
 * stores the toolbar and its buttons on the activity through HtmlModeActivity's static setters.
 * Buttons are then hidden or given listeners according to config.editable. Finally the WebView is
 * configured, given its chrome, touch, download and page clients, and pointed at the URL. Each
 * listener receives this task and reaches the activity through its loader. The activity's layout
 * must already be set, since every view here comes from findViewById.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.HtmlModeActivity;
import cn.ralrotra.client3218557.JavascriptInterface;
import cn.ralrotra.client3218557.R;

final class HtmlModeInitTask implements Runnable {
    /**
     * Holds the activity that this task and the listeners it creates work on.
     */
    final HtmlModeLoader loader;

    HtmlModeInitTask(HtmlModeLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.activity.title = "";
        loader.activity.currentUrl = loader.activity.config.url;
        LinearLayout topBar = (LinearLayout) loader.activity.findViewById(R.id.htmllayout);
        HtmlModeActivity.setTopBar(loader.activity, topBar);
        ImageView backButton = (ImageView) loader.activity.findViewById(R.id.backbtn);
        HtmlModeActivity.setBackButton(loader.activity, backButton);
        ImageView homeButton = (ImageView) loader.activity.findViewById(R.id.homebtn);
        HtmlModeActivity.setHomeButton(loader.activity, homeButton);
        ImageView menuButton = (ImageView) loader.activity.findViewById(R.id.htmlextrabtn);
        HtmlModeActivity.setMenuButton(loader.activity, menuButton);
        ImageView refreshButton = (ImageView) loader.activity.findViewById(R.id.refreshbtn);
        HtmlModeActivity.setRefreshButton(loader.activity, refreshButton);
        ImageView forwardButton = (ImageView) loader.activity.findViewById(R.id.forwardbtn);
        HtmlModeActivity.setForwardButton(loader.activity, forwardButton);
        ImageView bookmarkButton = (ImageView) loader.activity.findViewById(R.id.bookmarkbtn);
        HtmlModeActivity.setBookmarkButton(loader.activity, bookmarkButton);
        // The forward button starts hidden in both modes.
        HtmlModeActivity.getForwardButton(loader.activity).setVisibility(View.GONE);
        // When not editable, the menu, bookmark and extra buttons are hidden, and no button gets a
        // listener here.
        if (!loader.activity.config.editable) {
            HtmlModeActivity.getMenuButton(loader.activity).setVisibility(View.GONE);
            HtmlModeActivity.getBookmarkButton(loader.activity).setVisibility(View.GONE);
            HtmlModeActivity.getExtraButton(loader.activity).setVisibility(View.GONE);
        } else {
            HtmlModeActivity.getBackButton(loader.activity).setOnClickListener(new HtmlBackClickListener(this));
            HtmlModeActivity.getHomeButton(loader.activity).setOnClickListener(new HtmlHomeClickListener(this));
            HtmlModeActivity.getRefreshButton(loader.activity).setOnClickListener(new HtmlRefreshClickListener(this));
            HtmlModeActivity.getMenuButton(loader.activity).setOnClickListener(new HtmlMenuClickListener(this));
            // The menu button gets both a click and a touch listener; the bookmark button gets
            // only a touch listener.
            HtmlModeActivity.getMenuButton(loader.activity).setOnTouchListener(new HtmlTouchListener(this));
            HtmlModeActivity.getBookmarkButton(loader.activity).setOnTouchListener(new HtmlDragTouchListener(this));
        }

        loader.activity.webView = ((WebView) loader.activity.findViewById(R.id.htmlview));
        // JavaScript is on, both for page scripts and for the interface registered below.
        loader.activity.webView.getSettings().setJavaScriptEnabled(true);
        // The WebView keeps no form data or passwords, and zoom is turned off.
        loader.activity.webView.getSettings().setSaveFormData(false);
        loader.activity.webView.getSettings().setSavePassword(false);
        loader.activity.webView.getSettings().setSupportZoom(false);
        loader.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        loader.activity.webView.requestFocus(View.FOCUS_DOWN);
        loader.activity.webView.getSettings().setDatabaseEnabled(true);
        loader.activity.webView.getSettings().setDomStorageEnabled(true);
        // FileChooserChromeClient wraps a plain WebChromeClient and is given this task.
        loader.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        loader.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        loader.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        loader.activity.webView.getSettings().setSupportMultipleWindows(false);
        loader.activity.webView.getSettings().setUseWideViewPort(true);
        loader.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        loader.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts can reach a JavascriptInterface for this activity under the name
        // "zhuievent".
        loader.activity.webView.addJavascriptInterface(new JavascriptInterface(this.loader.activity), "zhuievent");
        loader.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // Network images are blocked from this point, so the page loads without them.
        loader.activity.webView.getSettings().setBlockNetworkImage(true);
        // Loads currentUrl, which was set from config.url at the start of run.
        loader.activity.webView.loadUrl(this.loader.activity.currentUrl);
        ApiClient.debug("AppDebug", this.loader.activity.currentUrl);
    }
}
