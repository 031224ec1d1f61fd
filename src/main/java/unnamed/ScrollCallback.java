package unnamed;

/** Told where a list is scrolled to. */
public interface ScrollCallback {
	void onScroll(int first, int visibleCount, int totalCount);
}
