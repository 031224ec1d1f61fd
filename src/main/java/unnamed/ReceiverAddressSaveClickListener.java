/*
 * Validates the add-address form on tap and, if every check passes, starts ReceiverAddressSaveTask
 * on a new thread. The checks run in a fixed order: area ids, street address, receiver name,
 * mobile number, post code. The first failure shows its own toast and stops. Each text that passes
 * is copied into the view's ReceiverInfo before the next check, so a later failure can leave
 * earlier fields already updated.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressSaveClickListener
    implements android.view.View.OnClickListener
{

    public ReceiverAddressSaveClickListener(WeShopReceiverAddressAddView weshopreceiveraddressaddview)
    {
        view = weshopreceiveraddressaddview;
    }

    @Override
    public final void onClick(View view1)
    {
        // All three ids must be nonzero. ReceiverAddressCityResultListener sets them, and 0 means
        // that level was never picked.
        if (WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId != 0 && WeShopReceiverAddressAddView.getReceiverInfo(view).cityId != 0 && WeShopReceiverAddressAddView.getReceiverInfo(view).districtId != 0)
        {
            // Only length zero is rejected, so any non-empty text passes. The same rule applies to
            // name, mobile number and post code.
            if (WeShopReceiverAddressAddView.getAddressEdit(view).getText().length() == 0)
            {
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_empty, Toast.LENGTH_SHORT).show();
            } else
            {
                WeShopReceiverAddressAddView.getReceiverInfo(view).address = WeShopReceiverAddressAddView.getAddressEdit(view).getText().toString();
                if (WeShopReceiverAddressAddView.getReceiverNameEdit(view).getText().length() == 0)
                {
                    Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.receiver_name_empty, Toast.LENGTH_SHORT).show();
                } else
                {
                    WeShopReceiverAddressAddView.getReceiverInfo(view).receiverName = WeShopReceiverAddressAddView.getReceiverNameEdit(view).getText().toString();
                    if (WeShopReceiverAddressAddView.getMobileEdit(view).getText().length() == 0)
                    {
                        Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.mobile_empty, Toast.LENGTH_SHORT).show();
                    } else
                    {
                        WeShopReceiverAddressAddView.getReceiverInfo(view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(view).getText().toString();
                        if (WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().length() == 0)
                        {
                            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.post_code_empty, Toast.LENGTH_SHORT).show();
                        } else
                        {
                            WeShopReceiverAddressAddView.getReceiverInfo(view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(view).getText().toString();
                            // Example: province A, city B, district C and address 12 Road give
                            // fullAddress "A B C 12 Road", joined by single spaces.
                            WeShopReceiverAddressAddView.getReceiverInfo(view).fullAddress = WeShopReceiverAddressAddView.getProvinceText(view).getText() + " "
                                    + WeShopReceiverAddressAddView.getCityText(view).getText() + " "
                                    + WeShopReceiverAddressAddView.getDistrictText(view).getText() + " "
                                    + WeShopReceiverAddressAddView.getReceiverInfo(view).address;
                            // The default flag is read only after every text check has passed.
                            WeShopReceiverAddressAddView.getReceiverInfo(view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(view);
                            // ReceiverAddressSaveTask dismisses this dialog on each path it takes.
                            view.progressDialog.show();
                            (new Thread(new ReceiverAddressSaveTask(this))).start();
                        }
                    }
                }
            }
        } else
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_area_empty, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ReceiverAddressSaveTask and its failure runnables reach the view through owner.view.
     */
    final WeShopReceiverAddressAddView view;
}
