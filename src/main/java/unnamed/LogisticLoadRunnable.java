/*
 * Loads the logistics data for the tapped item's action parameter on a worker thread. It then
 * dismisses the loading dialog and posts the data to the view's handler as LogisticUpdateTask; on
 * an exception it only dismisses the dialog.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable {

    final LogisticItemClickListener owner;

    LogisticLoadRunnable(LogisticItemClickListener l) {
        owner = l;
    }

    public final void run() {
        try {
            LogisticData data = ApiClient.loadLogistics(WeShopLogisticView.getActivity(owner.view), owner.item.actionParam);
            WeShopLogisticView.getLoadingDialog(owner.view).dismiss();
            WeShopLogisticView.getHandler(owner.view).post(new LogisticUpdateTask(this, data));
        }
        catch (Exception e) {
            WeShopLogisticView.getLoadingDialog(owner.view).dismiss();
            e.printStackTrace();
        }
    }
}
