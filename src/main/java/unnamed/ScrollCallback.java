package unnamed;

/** Told of every scroll of a list, with its rows. */
public interface ScrollCallback {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
