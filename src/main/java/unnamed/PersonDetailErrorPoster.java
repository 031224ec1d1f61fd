/*
 * Shows a person detail load error as a dialog with the exception's message. Retry restarts the
 * loader, and the other button finishes the activity. Any exception raised while building or
 * showing the dialog is caught and printed, so it does not escape the handler's run.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.PersonDetailPageView;

final class PersonDetailErrorPoster implements Runnable {
    final PersonDetailLoader loader;
    private Exception error;

    PersonDetailErrorPoster(PersonDetailLoader loader, Exception e) {
        this.loader = loader;
        this.error = e;
    }

    public final void run() {
        try {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.view)).setIcon(R.drawable.ic_launcher).setTitle(R.string.default_web_dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.default_dialog_retry, new PersonDetailRetryListener(this)).setNegativeButton(R.string.default_web_dialog_known, new PersonDetailErrorFinishListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
