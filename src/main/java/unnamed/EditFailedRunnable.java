/*
 * Posted by ReceiverAddressSaveTask when editing an existing receiver fails. On the handler's
 * thread it shows the ActionResult's message through the add-address view's error display.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

final class EditFailedRunnable
    implements Runnable
{

    EditFailedRunnable(ReceiverAddressSaveTask receiveraddresssavetask, ActionResult actionresult)
    {
        superTask = receiveraddresssavetask;
        result = actionresult;
    }

    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showError(superTask.owner.view, WeShopReceiverAddressAddView.getActivity(superTask.owner.view), result.message);
    }

    private ActionResult result;
    private ReceiverAddressSaveTask superTask;
}
