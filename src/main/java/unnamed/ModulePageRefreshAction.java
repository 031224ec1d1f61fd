/*
 * Retry callback that reloads the module page view it was built with.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ModulePageView;

public final class ModulePageRefreshAction implements RetryCallback {
    private ModulePageView view;

    public ModulePageRefreshAction(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onRetry() {
        ModulePageView.reload(this.view);
    }
}
