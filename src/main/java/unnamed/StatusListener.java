/*
 * One callback that is handed the new state as an int.
 */
package unnamed;

/** Told when a screen's state changes. */
public interface StatusListener {
	void onStateChanged(int state);
}
