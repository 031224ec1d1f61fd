/*
 * Receives the result of the city picker that CityLoadTask opens and copies the picked places into
 * the add-address view. Each place goes both into the province, city and district texts and into
 * the matching ids of the view's ReceiverInfo. ReceiverAddressSaveClickListener refuses to save
 * until all three ids are nonzero, so this listener is what unblocks saving.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressCityResultListener
    implements ActivityResultListener
{

    public ReceiverAddressCityResultListener(WeShopReceiverAddressAddView weshopreceiveraddressaddview)
    {
        view = weshopreceiveraddressaddview;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only request code 60234 together with result code 10000 is handled. Any other pair
        // leaves the texts and ids untouched.
        if (requestCode == 60234 && resultCode == 10000)
        {
            // With no preCity extra the read gives null, and the size check below then skips every
            // update.
            WeShopReceiverAddressAddView.setCityList(view, intent.getParcelableArrayListExtra("preCity"));
            // The list is ordered province, city, district. A shorter list fills only the leading
            // levels; the levels it lacks are cleared, so none of an earlier pick stays.
            if (WeShopReceiverAddressAddView.getCityList(view) != null && WeShopReceiverAddressAddView.getCityList(view).size() > 0)
            {
                WeShopReceiverAddressAddView.getCityText(view).setText("");
                WeShopReceiverAddressAddView.getReceiverInfo(view).cityId = 0;
                WeShopReceiverAddressAddView.getDistrictText(view).setText("");
                WeShopReceiverAddressAddView.getReceiverInfo(view).districtId = 0;
                WeShopReceiverAddressAddView.getProvinceText(view).setText(((CityItem)WeShopReceiverAddressAddView.getCityList(view).get(0)).name);
                WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId = ((CityItem)WeShopReceiverAddressAddView.getCityList(view).get(0)).id;
                // Example: a two-item list sets the province from item 0 and the city from item 1,
                // leaving the district text empty and districtId at 0, which keeps saving blocked.
                if (WeShopReceiverAddressAddView.getCityList(view).size() > 1)
                {
                    WeShopReceiverAddressAddView.getCityText(view).setText(((CityItem)WeShopReceiverAddressAddView.getCityList(view).get(1)).name);
                    WeShopReceiverAddressAddView.getReceiverInfo(view).cityId = ((CityItem)WeShopReceiverAddressAddView.getCityList(view).get(1)).id;
                    if (WeShopReceiverAddressAddView.getCityList(view).size() > 2)
                    {
                        WeShopReceiverAddressAddView.getDistrictText(view).setText(((CityItem)WeShopReceiverAddressAddView.getCityList(view).get(2)).name);
                        WeShopReceiverAddressAddView.getReceiverInfo(view).districtId = ((CityItem)WeShopReceiverAddressAddView.getCityList(view).get(2)).id;
                    }
                }
            }
        }
    }

    private WeShopReceiverAddressAddView view;
}
