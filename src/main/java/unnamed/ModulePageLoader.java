/*
 * Fetches a module page off the UI thread and hands the outcome back. The loading flag keeps runs
 * from overlapping: a run that finds it set does nothing. On success the page is shown and the
 * progress dialog dismissed. A failed status is posted to the handler as a result poster, and an
 * exception clears the flag, dismisses the dialog and posts an error poster offering retry.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ModulePageView;

public final class ModulePageLoader implements Runnable {
    final ModulePageView view;

    public ModulePageLoader(ModulePageView view) {
        this.view = view;
    }

    public final void run() {
        try {
            if (!ModulePageView.isLoading(this.view)) {
                // The flag is set before the network call so a second thread started meanwhile
                // exits early.
                ModulePageView.setLoading(this.view, true);
                ModulePageView.setPageData(this.view, ApiClient.loadModulePage(ModulePageView.getActivity(this.view), ModulePageView.getModuleId(this.view), ModulePageView.getModuleParams(this.view)));
                if (ModulePageView.getPageData(this.view).status.success) {
                    // The flag stays set here; the content updater and the web view client's
                    // onPageFinished are where it is cleared after display.
                    ModulePageView.showPage(this.view);
                    ModulePageView.getProgressDialog(this.view).dismiss();
                    return;
                }
                ActionResult result = ModulePageView.getPageData(this.view).status;
                // The result is shown through the handler because displaying it touches views and
                // this runs on a worker thread.
                ModulePageView.getHandler(this.view).post(new ModulePageResultPoster(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ModulePageView.setLoading(this.view, false);
            ModulePageView.getProgressDialog(this.view).dismiss();
            ModulePageView.getHandler(this.view).post(new ModulePageErrorPoster(this, e));
        }
    }
}
