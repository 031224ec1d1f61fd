/*
 * Negative button of the module page error dialog: finishes the hosting activity, reached through
 * the poster's loader and its view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.ModulePageView;

final class ModulePageErrorFinishListener implements DialogInterface.OnClickListener {
    private ModulePageErrorPoster errorPoster;

    ModulePageErrorFinishListener(ModulePageErrorPoster errorPoster) {
        this.errorPoster = errorPoster;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getActivity(this.errorPoster.loader.view).finish();
    }
}
