/*
 * Runs on the thread started by AddressDetailDeleteClickListener and asks the server to delete the
 * detail view's receiver. On success the activity is given result 10003 and finishes. A failed
 * result is handed to a DeleteFailedRunnable posted to the view's handler, and an exception posts
 * a generic error message instead. The progress dialog is dismissed on each of these paths.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopReceiverAddressDetailView;

final class DeleteAddressTask
    implements Runnable
{

    DeleteAddressTask(AddressDetailDeleteClickListener addressdetaildeleteclicklistener)
    {
        owner = addressdetaildeleteclicklistener;
    }

    @Override
    public final void run()
    {
        try
        {
            ActionResult actionresult = ApiClient.deleteReceiver(WeShopReceiverAddressDetailView.getActivity(owner.view), WeShopReceiverAddressDetailView.getReceiverInfo(owner.view));
            if (!actionresult.success)
            {
                WeShopReceiverAddressDetailView.getHandler(owner.view).post(new DeleteFailedRunnable(this, actionresult));
            } else
            {
                Intent intent = new Intent();
                WeShopReceiverAddressDetailView.getActivity(owner.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(owner.view).finish();
            }
            WeShopReceiverAddressDetailView.getProgressDialog(owner.view).dismiss();
        }
        catch (Exception exception)
        {
            WeShopReceiverAddressDetailView.getProgressDialog(owner.view).dismiss();
            exception.printStackTrace();
            // The message is posted to the view's handler so that it runs on that handler's thread
            // rather than on this worker thread.
            WeShopReceiverAddressDetailView.getHandler(owner.view).post(new Runnable() {
                public void run() {
                    ActionRouter.showResultMessage(WeShopReceiverAddressDetailView.getActivity(owner.view), WeShopReceiverAddressDetailView.getActivity(owner.view).getString(R.string.error), null);
                }
            });
        }
    }

    final AddressDetailDeleteClickListener owner;
}
