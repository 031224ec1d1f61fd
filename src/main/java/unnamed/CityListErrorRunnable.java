/*
 * Posted to the add-address view's handler by CityLoadTask when the city list request reports
 * failure. It shows that result's status message through the view's error display.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

final class CityListErrorRunnable
    implements Runnable
{

    CityListErrorRunnable(CityLoadTask cityloadtask, CityListResult citylistresult)
    {
        superTask = cityloadtask;
        cityList = citylistresult;
    }

    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showError(superTask.owner.view, WeShopReceiverAddressAddView.getActivity(superTask.owner.view), cityList.status.message);
    }

    private CityLoadTask superTask;
    private CityListResult cityList;
}
