/*
 * Fills a map card screen. It loads the map view with a card URL built from the card id and the
 * current latitude and longitude. It then writes the card's title, subtitle, address and phone
 * into the header views, puts a dialing listener on the call button and shows the title.
 */
package unnamed;

import cn.ralrotra.client3218557.MapCardActivity;

public final class MapCardInitTask implements Runnable {

    final MapCardActivity activity;

    public MapCardInitTask(MapCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The coordinates go in twice: once inside the URL and once as separate arguments to load.
        activity.mapView.load(activity, ApiClient.buildCardUrl(activity,
                MapCardActivity.getCardInfo(activity).cardId,
                MapCardActivity.getLatitude(activity),
                MapCardActivity.getLongitude(activity)),
                MapCardActivity.getCardData(activity), activity.extra, MapCardActivity.getLatitude(activity), MapCardActivity
                .getLongitude(activity), null, 0);

        MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCardInfo(activity).title);
        MapCardActivity.getSubtitleView(activity).setText(MapCardActivity.getCardInfo(activity).subtitle);
        MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardInfo(activity).address);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardInfo(activity).phone);

        // The listener reads the phone number again at click time, through this task's activity.
        MapCardActivity.getCallButton(activity).setOnClickListener(new CallClickListener(this));

        activity.showMessage(MapCardActivity.getCardInfo(activity).title, null);
    }
}
