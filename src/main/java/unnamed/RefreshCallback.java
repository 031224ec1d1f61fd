package unnamed;

/** Redisplays a screen's content when the user asks for a refresh. */
public interface RefreshCallback {
	void onRefresh();
}
