/*
 * Plays two roles: imageSize is for adapters, and the scroll callbacks are for a list. It keeps
 * the latest scroll state for getScrollState and passes every scroll position on to the callback,
 * if one was given.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * How a list adapter draws its rows (the size of the row pictures, in dp), and the list's scroll
 * listener: keeps its scroll state and tells the callback where it is.
 */
public class AdapterOptions implements AbsListView.OnScrollListener {
	public int imageSize = 95;
	private ScrollCallback callback;
	private int scrollState;

	public AdapterOptions() {
	}

	public AdapterOptions(ScrollCallback callback) {
		this.callback = callback;
	}

	public int getScrollState() {
		return scrollState;
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
		// With the no-argument constructor there is no callback, so scroll positions are dropped.
		if (callback != null)
			callback.onScroll(first, visibleCount, totalCount);
	}
}
