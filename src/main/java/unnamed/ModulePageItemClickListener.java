/*
 * Handles a choice in a list dialog built from an action result. Indexes within the action items
 * route that action. The index right after them starts the page loader again on a new thread
 * unless everything is loaded, and any other index is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
    private ActionResult result;
    private Context context;
    private CharSequence[] items;
    private ModulePageView view;

    public ModulePageItemClickListener(ModulePageView view, ActionResult result, Context context, CharSequence[] items) {
        this.view = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // With 3 actions, 0 to 2 route an action, 3 retries loading unless allLoaded, and 4 or
        // more do nothing; the items array is kept but not read here.
        if (which < this.result.actionItems.size()) {
            ActionRouter.route(this.context, (ActionItem) this.result.actionItems.get(which), null);
            return;
        } else if (which != this.result.actionItems.size() || this.result.allLoaded) {
            return;
        } else {
            // the entry right after the actions retries loading
            new Thread(ModulePageView.getLoader(this.view)).start();
            return;
        }
    }
}
