/*
 * Retry button of the person detail error dialog: shows the progress dialog and starts the view's
 * loader on a new thread, which proceeds because the exception path cleared the loading flag.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.PersonDetailPageView;

final class PersonDetailRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorPoster errorPoster;

    PersonDetailRetryListener(PersonDetailErrorPoster errorPoster) {
        this.errorPoster = errorPoster;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PersonDetailPageView.getProgressDialog(this.errorPoster.loader.view).show();
        new Thread(PersonDetailPageView.getLoader(this.errorPoster.loader.view)).start();
    }
}
