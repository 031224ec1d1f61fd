/*
 * Retry button of the module page error dialog: shows the progress dialog again and restarts the
 * view's loader on a new thread, which proceeds because the exception path cleared the loading
 * flag.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.ModulePageView;

final class ModulePageRetryListener implements DialogInterface.OnClickListener {
    private ModulePageErrorPoster errorPoster;

    ModulePageRetryListener(ModulePageErrorPoster errorPoster) {
        this.errorPoster = errorPoster;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getProgressDialog(this.errorPoster.loader.view).show();
        new Thread(ModulePageView.getLoader(this.errorPoster.loader.view)).start();
    }
}
