/*
 * Shows the city_picker_none string as an error on the add-address view. CityLoadRetryRunnable
 * posts it to the view's handler when the city list succeeded but asks for no city picker.
 */
package unnamed;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

final class CityLoadFailedRunnable
    implements Runnable
{

    CityLoadFailedRunnable(CityLoadRetryRunnable cityloadretryrunnable)
    {
        superRunnable = cityloadretryrunnable;
    }

    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showError(superRunnable.task.owner.view, WeShopReceiverAddressAddView.getActivity(superRunnable.task.owner.view), superRunnable.task.owner.view.getResources().getString(R.string.city_picker_none));
    }

    private CityLoadRetryRunnable superRunnable;
}
