/*
 * Runs on the thread it is posted to and copies a loaded page from the view's contentshowInfo into
 * the view: the addresses, the text, the share title and the shown info. It then calls
 * ContentLoadDataRunnable.run directly and reloads the menu if there is one.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ContentShowView;

/**
 * Shows a loaded page of content: the first page starts the text and the history again, later
 * pages add to the text.
 */
final class ContentLoadedRunnable implements Runnable {
	private ContentLoadRunnable loader;

	ContentLoadedRunnable(ContentLoadRunnable loader) {
		this.loader = loader;
	}

	public final void run() {
		ContentShowView view = loader.view;
		ContentShowInfo info = view.contentshowInfo;
		view.OrgURL = info.orgUrl;
		view.webUrl = info.webUrl;
		// Page 1 empties both history stacks and leaves the current url as the only back entry.
		if (view.CurrentPage == 1) {
			view.historyback.clear();
			view.historyforward.clear();
			view.historyback.push(new HistoryEntry(view.url, true, false));
		}
		view.webcontent.append(info.page.content);
		view.share.title = info.page.title;
		view.context.showContentInfo(info);
		new ContentLoadDataRunnable(view).run();
		// orgUrl comes from optString, so it is never null here; the flag is true when an original
		// address exists.
		if (view.mMenu != null)
			view.reloadMenu(!view.OrgURL.equals(""));
	}
}
