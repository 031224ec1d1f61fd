/*
 * Negative button of the person detail error dialog: finishes the hosting activity, reached
 * through the poster's loader and its view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.PersonDetailPageView;

final class PersonDetailErrorFinishListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorPoster errorPoster;

    PersonDetailErrorFinishListener(PersonDetailErrorPoster errorPoster) {
        this.errorPoster = errorPoster;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PersonDetailPageView.getActivity(this.errorPoster.loader.view).finish();
    }
}
