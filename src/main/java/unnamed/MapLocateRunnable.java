/*
 * Toggles the map's my-location mode. Switching it off clears the location layer and the compass
 * and restores the idle button image. Switching it on does the reverse, then either opens the
 * system location settings or moves the camera to the last known fix.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateRunnable implements Runnable {

	private MapLocateClickListener listener;

	MapLocateRunnable(MapLocateClickListener click) {
		listener = click;
	}

	public final void run() {
		// The locating flag is flipped on each run, so taps alternate between the two branches.
		if (CListGMapView.isLocating(listener.mapView)) {
			CListGMapView.getMap(listener.mapView).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate_btn_2);
			CListGMapView.getMap(listener.mapView).getUiSettings().setCompassEnabled(false);
			CListGMapView.setLocating(listener.mapView, false);
		} else {
			CListGMapView.getMap(listener.mapView).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate_btn_2_act);
			CListGMapView.getMap(listener.mapView).getUiSettings().setCompassEnabled(true);
			CListGMapView.setLocating(listener.mapView, true);
			// When location is off on the device, the settings screen opens instead of the camera
			// moving.
			if (!CListGMapView.isLocationEnabled(listener.mapView)) {
				Intent localSettingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
				listener.mapView.startActivity(localSettingsIntent);
			} else if (CListGMapView.getLocationClient(listener.mapView) != null && CListGMapView.getLocationClient(listener.mapView).isConnected()
					&& CListGMapView.getLocationClient(listener.mapView).getLastLocation() != null) {
				// Animates to the last fix's latitude and longitude at zoom 14.
				CListGMapView.getMap(listener.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLatitude(), CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLongitude()), 14.0F));
			}
		}
	}
}
