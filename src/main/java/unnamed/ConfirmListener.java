package unnamed;

/** Told when the user confirms (closes) a screen. */
public interface ConfirmListener {
	void onConfirm();
}
