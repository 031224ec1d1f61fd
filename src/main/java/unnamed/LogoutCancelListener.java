/*
 * Its onClick is empty, so the only effect of the No button is the AlertDialog's own dismissal.
 */
package unnamed;

import android.content.DialogInterface;

/** "No" of the logout question: the dialog closes and nothing else happens. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {

	LogoutCancelListener(LogoutClickListener listener) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
