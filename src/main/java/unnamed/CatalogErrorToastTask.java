/*
 * Shows the message of an exception caught in CatalogItemSelectedListener as a long toast. The
 * listener posts this task to the view's handler, so the toast runs on that handler's thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.view.ActionView;

final class CatalogErrorToastTask implements Runnable {
    private CatalogItemSelectedListener listener;
    private Exception exception;

    CatalogErrorToastTask(CatalogItemSelectedListener paramCatalogItemSelectedListener,
                          Exception paramException) {
        this.listener = paramCatalogItemSelectedListener;
        this.exception = paramException;
    }

    public final void run() {
        Toast.makeText(ActionView.getActivity(listener.actionView), this.exception.getMessage(), Toast.LENGTH_LONG)
                .show();
    }
}
