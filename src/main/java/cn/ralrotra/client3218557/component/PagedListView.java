/*
 * A ListView that is its own scroll listener: whenever the last visible row reaches the end of the
 * adapter, it runs the nextPage callback unless isLastPage is set.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/** A list that asks for its next page when scrolled to the end, until the last page is in. */
public class PagedListView extends ListView implements AbsListView.OnScrollListener {
	public boolean isLastPage;
	private Runnable nextPage;

	public PagedListView(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	/** next runs on the UI thread when the end is reached and more pages remain. */
	public void setNextPage(Runnable next) {
		nextPage = next;
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// With first 10, visible 5 and total 15 the end is reached and nextPage runs. onScroll
		// fires repeatedly while the list stays there, so nextPage can run again before its page
		// arrives. total > 0 keeps an empty list from asking.
		if (total > 0 && first + visible >= total && !isLastPage && nextPage != null)
			nextPage.run();
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}
}
