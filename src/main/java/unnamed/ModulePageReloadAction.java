/*
 * Retry callback that reloads its module page view, the same as the refresh action.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ModulePageView;

public final class ModulePageReloadAction implements RetryCallback {
    private ModulePageView view;

    public ModulePageReloadAction(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onRetry() {
        ModulePageView.reload(this.view);
    }
}
