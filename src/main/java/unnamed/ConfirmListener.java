/*
 * A callback with a single method, called once the user confirms.
 */
package unnamed;

/** Told when the user confirms. */
public interface ConfirmListener {
	void onConfirm();
}
