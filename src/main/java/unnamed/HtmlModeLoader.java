/*
 * As a Runnable it can be posted; run does the whole setup at once by running a new
 * HtmlModeInitTask on the calling thread.
 */
package unnamed;

import cn.ralrotra.client3218557.HtmlModeActivity;

/** Sets up HTML mode's page and tool bar for its activity. */
public final class HtmlModeLoader implements Runnable {
	public final HtmlModeActivity activity;

	public HtmlModeLoader(HtmlModeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		new HtmlModeInitTask(this).run();
	}
}
