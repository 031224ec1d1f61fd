/*
 * Posted by ReceiverAddressSaveTask when adding a new receiver returns a failed status. On the
 * handler's thread it shows that status message through the add-address view's error display.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

final class SaveFailedRunnable
    implements Runnable
{

    SaveFailedRunnable(ReceiverAddressSaveTask receiveraddresssavetask, SaveAddressResult saveaddressresult)
    {
        superTask = receiveraddresssavetask;
        result = saveaddressresult;
    }

    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showError(superTask.owner.view, WeShopReceiverAddressAddView.getActivity(superTask.owner.view), result.status.message);
    }

    private SaveAddressResult result;
    private ReceiverAddressSaveTask superTask;
}
