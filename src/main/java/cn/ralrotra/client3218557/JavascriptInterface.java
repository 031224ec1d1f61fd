/*
 * Keeps the HTML mode activity it was made for and declares no methods of its own.
 */
package cn.ralrotra.client3218557;

/** The object that HTML mode's pages reach as "zhuievent". */
public class JavascriptInterface {
	private HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}
}
