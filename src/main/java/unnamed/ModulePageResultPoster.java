/*
 * Posted by the loader to the view's handler, so a non-success action result is shown against the
 * activity on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ModulePageView;

final class ModulePageResultPoster implements Runnable {
    private ModulePageLoader loader;
    private ActionResult result;

    ModulePageResultPoster(ModulePageLoader loader, ActionResult result) {
        this.loader = loader;
        this.result = result;
    }

    public final void run() {
        this.loader.view.showActionResult(ModulePageView.getActivity(this.loader.view), this.result);
    }
}
