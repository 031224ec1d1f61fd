package unnamed;

import android.widget.AbsListView;

/** The scroll listener of a list: keeps its scroll state and hands each scroll on. */
public class AdapterOptions implements AbsListView.OnScrollListener {
	private ScrollCallback callback;
	private int scrollState;

	public AdapterOptions(ScrollCallback callback) {
		this.callback = callback;
	}

	public int getScrollState() {
		return scrollState;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (callback != null)
			callback.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
