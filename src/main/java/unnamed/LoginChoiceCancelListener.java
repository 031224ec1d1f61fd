/*
 * Its onClick is empty, so the only effect of the cancel button is the AlertDialog's own
 * dismissal.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" of the login-or-register question: the dialog closes and nothing else happens. */
final class LoginChoiceCancelListener implements DialogInterface.OnClickListener {

	LoginChoiceCancelListener(LogoutClickListener listener) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
