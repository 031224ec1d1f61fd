/*
 * Runs on the page view's handler after a load throws and shows a dialog with the exception's
 * message. The retry button restarts the loader and the finish button closes the activity. The
 * loader field is package-visible so both listeners can reach the view through it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ModulePageView;

final class ModulePageErrorPoster implements Runnable {
    final ModulePageLoader loader;
    private Exception error;

    ModulePageErrorPoster(ModulePageLoader loader, Exception e) {
        this.loader = loader;
        this.error = e;
    }

    public final void run() {
        new AlertDialog.Builder(ModulePageView.getActivity(this.loader.view)).setIcon(R.drawable.ic_launcher).setTitle(R.string.default_web_dialog_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.default_dialog_retry, new ModulePageRetryListener(this)).setNegativeButton(R.string.default_dialog_finish, new ModulePageErrorFinishListener(this)).show();
    }
}
