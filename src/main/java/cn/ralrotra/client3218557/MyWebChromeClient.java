/*
 * Stores another chrome client in a protected field and answers each of the three file chooser
 * variants by passing null to the callback at once. This ends the page's pick with no file chosen.
 */
package cn.ralrotra.client3218557;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * A chrome client with the file chooser calls that older WebViews make for a page's file input;
 * by default they choose nothing.
 */
public class MyWebChromeClient extends WebChromeClient {
	protected final WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
		uploadMsg.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		uploadMsg.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback uploadMsg) {
		uploadMsg.onReceiveValue(null);
	}
}
