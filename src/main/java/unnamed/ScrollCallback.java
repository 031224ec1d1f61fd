/*
 * One callback that takes the three row counts from each scroll of a list.
 */
package unnamed;

/** Told of each scroll of a list: first visible row, visible rows, all rows. */
public interface ScrollCallback {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
