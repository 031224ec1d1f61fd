/*
 * Saves the add-address form on the worker thread started by ReceiverAddressSaveClickListener.
 * Outside edit mode it builds a WsReceiverAdd request itself. On success it stores the returned id
 * in ReceiverInfo and finishes the activity with result 10003. In edit mode it calls
 * ApiClient.submitReceiver and finishes with result 10001. Both paths return the ReceiverInfo in
 * the ReceiverInfo extra. Failures post SaveFailedRunnable or EditFailedRunnable to the view's
 * handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class ReceiverAddressSaveTask
    implements Runnable
{

    ReceiverAddressSaveTask(ReceiverAddressSaveClickListener receiveraddresssaveclicklistener)
    {
        owner = receiveraddresssaveclicklistener;
    }

    @Override
    public final void run()
    {
        try
        {
            if (!WeShopReceiverAddressAddView.isEditMode(owner.view))
            {
                BaseActivity baseactivity = WeShopReceiverAddressAddView.getActivity(owner.view);
                ReceiverInfo receiverinfo = WeShopReceiverAddressAddView.getReceiverInfo(owner.view);
                // Only postCode, address, receiverName and mobileNumber are URL-encoded. The ids,
                // areaCode, the phone fields and the boolean IsDefault are appended as their plain
                // string form, for example IsDefault=true.
                String s = ServerConfig.getServerUrl(baseactivity, "") + "/weshop/user/WsReceiverAdd." + ServerConfig.extension + "?Province=" + receiverinfo.provinceId + "&City="
                        + receiverinfo.cityId + "&District=" + receiverinfo.districtId + "&postCode=" + URLEncoder.encode(receiverinfo.postCode) + "&address=" + URLEncoder.encode(receiverinfo.address)
                        + "&receiverName=" + URLEncoder.encode(receiverinfo.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiverinfo.mobileNumber) + "&areaCode=" + receiverinfo.areaCode
                        + "&phoneNumber=" + receiverinfo.phoneNumber + "&phoneExt=" + receiverinfo.phoneExt + "&IsDefault=" + receiverinfo.isDefault + ServerConfig.getCommonParams(baseactivity);
                SaveAddressResult saveaddressresult = new SaveAddressResult(HttpClient.request(baseactivity, s, 0, true, false));
                if (saveaddressresult.status.success)
                {
                    Intent intent = new Intent();
                    // The id comes from the server response, so the caller that receives result
                    // 10003 gets the new receiver with its id filled in.
                    WeShopReceiverAddressAddView.getReceiverInfo(owner.view).id = saveaddressresult.id;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
                    WeShopReceiverAddressAddView.getActivity(owner.view).setResult(10003, intent);
                    WeShopReceiverAddressAddView.getActivity(owner.view).finish();
                } else
                {
                    WeShopReceiverAddressAddView.getHandler(owner.view).post(new SaveFailedRunnable(this, saveaddressresult));
                }
            } else
            {
                ActionResult actionresult = ApiClient.submitReceiver(WeShopReceiverAddressAddView.getActivity(owner.view), WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
                if (actionresult.success)
                {
                    Intent intent1 = new Intent();
                    intent1.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(owner.view));
                    // Result code 10001 lets the caller tell an edit from an add, which returns
                    // 10003.
                    WeShopReceiverAddressAddView.getActivity(owner.view).setResult(10001, intent1);
                    WeShopReceiverAddressAddView.getActivity(owner.view).finish();
                } else
                {
                    WeShopReceiverAddressAddView.getHandler(owner.view).post(new EditFailedRunnable(this, actionresult));
                }
            }
            // Runs after either finish or the failure post. The catch block below also dismisses
            // the dialog, so both outcomes close it.
            owner.view.progressDialog.dismiss();
        }
        catch (Exception exception)
        {
            owner.view.progressDialog.dismiss();
            exception.printStackTrace();
            // Any exception shows the generic error string. It is posted through the view's
            // handler instead of being shown from this worker thread.
            WeShopReceiverAddressAddView.getHandler(owner.view).post(new Runnable() {
                public void run() {
                    WeShopReceiverAddressAddView.showError(owner.view, WeShopReceiverAddressAddView.getActivity(owner.view), WeShopReceiverAddressAddView.getActivity(owner.view).getString(R.string.error));
                }
            });
        }
    }

    final ReceiverAddressSaveClickListener owner;
}
