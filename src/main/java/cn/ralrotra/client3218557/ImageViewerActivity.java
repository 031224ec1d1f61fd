/*
 * Builds a full-screen picture viewer in code. A WebView fills a FrameLayout, and a translucent
 * bar over its bottom edge holds a two-column menu grid and a close button. The set id is read
 * from the launching intent and handed to a background task, which is started only after the
 * layout is in place. The WebView and grid listeners get the activity itself, so they can reach
 * the bar through the public controls field and the id through getSourceId.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CloseActivityClickListener;
import unnamed.ControlClickListener;
import unnamed.ImageListAdapter;
import unnamed.ImageListTask;
import unnamed.TouchFocusListener;
import unnamed.ViewerChromeClient;
import unnamed.WakeTouchListener;

/** The pictures of a set (extra "SourceID") on the whole screen, with a menu bar that a touch shows. */
public class ImageViewerActivity extends Activity {
	/** The menu bar over the pictures. */
	public static final class Controls {
		/**
		 * The bar is only ever shown or hidden. show never hides it, while toggle flips between
		 * VISIBLE and GONE so the pictures get the whole screen back.
		 */
		private View bar;

		Controls(View bar) {
			this.bar = bar;
		}

		public void show() {
			bar.setVisibility(View.VISIBLE);
		}

		public void toggle() {
			bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	public Controls controls;
	public WebView webView;
	private String sourceId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, which is why this comes
		// first.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		// A missing extras bundle or a missing SourceID gives an empty id, not null, so the task
		// below always gets a string. An extra that is not a string is turned into text with
		// toString.
		Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("SourceID");
		sourceId = id == null ? "" : id.toString();
		FrameLayout root = new FrameLayout(this);
		webView = new WebView(this);
		webView.setWebChromeClient(new ViewerChromeClient(this));
		webView.setWebViewClient(new unnamed.ViewerWebViewClient(this));
		webView.setOnTouchListener(new TouchFocusListener(this));
		webView.setOnClickListener(new ControlClickListener(this));
		root.addView(webView);
		LinearLayout bar = new LinearLayout(this);
		// ARGB with alpha 0xc0 over black, so the picture still shows faintly through the bar.
		bar.setBackgroundColor(0xc0000000);
		GridView menu = new GridView(this);
		menu.setNumColumns(2);
		ArrayList items = new ArrayList();
		// The grid gets exactly two entries, one per action type listed here, and only actionType
		// is set on them.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.actionType = type;
			items.add(item);
		}
		menu.setAdapter(new ImageListAdapter(this, this, items));
		menu.setOnTouchListener(new WakeTouchListener(this));
		// Width 0 with weight 1 lets the grid take whatever width the close button leaves.
		bar.addView(menu, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button close = new Button(this);
		close.setText(R.string.content_close);
		close.setOnClickListener(new CloseActivityClickListener(this));
		bar.addView(close);
		root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
		// Assigned before the task is started, so controls is already non-null when any later
		// callback runs.
		controls = new Controls(bar);
		setContentView(root);
		new ImageListTask(this, sourceId).execute();
	}

	public static String getSourceId(ImageViewerActivity a) {
		return a.sourceId;
	}
}
