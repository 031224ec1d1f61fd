package unnamed;

/** Reloads a screen's data. */
public interface RefreshCallback {
	void refresh();
}
