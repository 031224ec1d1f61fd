/*
 * Connects the RefreshCallback interface to ModulePageView.refresh, holding the one view that is
 * refreshed each time onRefresh fires.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ModulePageView;

/**
 * On refresh, the module page redraws itself.
 */
public final class ModulePageRedrawAction implements RefreshCallback {
    private ModulePageView view;

    public ModulePageRedrawAction(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        ModulePageView.refresh(this.view);
    }
}
