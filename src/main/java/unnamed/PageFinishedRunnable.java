/*
 * Reads the web view's OrgTitle when run, and shows it through the context's showMessage unless it
 * is empty.
 */
package unnamed;

/** A web page has loaded: its title goes to the title bar. */
final class PageFinishedRunnable implements Runnable {
	private InnerWebViewClient client;

	PageFinishedRunnable(InnerWebViewClient client) {
		this.client = client;
	}

	public final void run() {
		if (!client.view.OrgTitle.equals(""))
			client.view.context.showMessage(client.view.OrgTitle, null);
	}
}
