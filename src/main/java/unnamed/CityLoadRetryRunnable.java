/*
 * Posted by CityLoadTask when the city list needs no picker. When run, it posts a
 * CityLoadFailedRunnable to the same handler.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

final class CityLoadRetryRunnable
    implements Runnable
{

    CityLoadRetryRunnable(CityLoadTask cityloadtask)
    {
        task = cityloadtask;
    }

    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.getHandler(task.owner.view).post(new CityLoadFailedRunnable(this));
    }

    final CityLoadTask task;
}
