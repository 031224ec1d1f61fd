package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.PersonDetailPageView;

/**
 * Retries a failed detail load.
 */
final class PersonDetailRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorPoster errorPoster;

    PersonDetailRetryListener(PersonDetailErrorPoster errorPoster) {
        this.errorPoster = errorPoster;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The thread starts before the dialog shows, unlike the module page retry.
        new Thread(PersonDetailPageView.getLoader(this.errorPoster.loader.view)).start();
        PersonDetailPageView.getProgressDialog(this.errorPoster.loader.view).show();
    }
}
