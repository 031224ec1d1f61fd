/*
 * Runs on the worker thread that ReceiverAddressAddClickListener starts and fetches the city list
 * for the add-address view. A failed status posts CityListErrorRunnable to the view's handler. A
 * result that asks for the picker opens BaseActivity for result 60234 with the list and level 0.
 * Any other result posts CityLoadRetryRunnable. The progress dialog shown by the click is
 * dismissed on every path, including when an exception is thrown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

final class CityLoadTask
    implements Runnable
{

    CityLoadTask(ReceiverAddressAddClickListener receiveraddressaddclicklistener)
    {
        owner = receiveraddressaddclicklistener;
    }

    @Override
    public final void run()
    {
        try
        {
            CityListResult citylistresult = ApiClient.getCityList(WeShopReceiverAddressAddView.getActivity(owner.view), 1);
            if (!citylistresult.status.success)
            {
                WeShopReceiverAddressAddView.getHandler(owner.view).post(new CityListErrorRunnable(this, citylistresult));
            } else
            if (citylistresult.showCityPicker)
            {
                Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(owner.view), BaseActivity.class);
                Bundle bundle = new Bundle();
                // The whole CityListResult travels as a Serializable extra.
                // ReceiverAddressCityResultListener later reads the pick back as a preCity list
                // under request code 60234.
                bundle.putSerializable("cityListInfo", citylistresult);
                bundle.putInt("level", 0);
                intent.putExtras(bundle);
                ActionItem actionitem = new ActionItem();
                actionitem.actionType = 200005;
                intent.putExtra("ActionItem", actionitem);
                WeShopReceiverAddressAddView.getActivity(owner.view).startActivityForResult(intent, 60234);
            } else
            {
                WeShopReceiverAddressAddView.getHandler(owner.view).post(new CityLoadRetryRunnable(this));
            }
            owner.view.progressDialog.dismiss();
        }
        catch (Exception exception)
        {
            owner.view.progressDialog.dismiss();
            exception.printStackTrace();
        }
    }

    final ReceiverAddressAddClickListener owner;
}
