/*
 * Single-method hook; each implementer decides whether to fetch again or only redraw.
 */
package unnamed;

/** What a screen does when it is asked to refresh (the menu bar's refresh cell). */
public interface RefreshCallback {
	void onRefresh();
}
