/*
 * A single no-argument callback; the implementer puts its reload there.
 */
package unnamed;

/** Loads a screen's content again when the user asks for a retry. */
public interface RetryCallback {
	void onRetry();
}
