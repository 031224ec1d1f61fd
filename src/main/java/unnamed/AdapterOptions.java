package unnamed;

import android.widget.AbsListView;

/** The scroll listener of a list: keeps its scroll state and tells the callback where it is. */
public class AdapterOptions implements AbsListView.OnScrollListener {
	private ScrollCallback callback;
	private int scrollState;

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
		if (callback != null)
			callback.onScroll(first, visibleCount, totalCount);
	}
}
