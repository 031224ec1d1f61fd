/*
 * Fills the frame with a Google MapView and overlays a locate button at the bottom right, adding a
 * notice when the application reports that its map key is invalid. The constructor also creates
 * and connects a LocationClient. The button's click listener is given this view; it reaches the
 * map, button, client and locating flag through the static accessors, and it can launch intents
 * through startActivity. isLocationEnabled reports whether either location provider is on.
 */
package cn.ralrotra.client3218557.view;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.MapLocateClickListener;

/** A list on the Google map, with a "locate me" button that follows the device's location. */
public class CListGMapView extends FrameLayout {
	public Handler handler = new Handler();
	private BaseActivity activity;
	private GoogleMap map;
	private ImageView locateButton;
	private boolean locating;
	private LocationClient locationClient;

	public CListGMapView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		MapView mapView = new MapView(activity);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		map = mapView.getMap();
		// The map is still added when the key is invalid; the notice is stacked above it.
		if (!MyApplication.instance.mapKeyValid) {
			TextView notice = new TextView(activity);
			notice.setText(R.string.map_key_error);
			addView(notice);
		}
		locateButton = new ImageView(activity);
		locateButton.setBackgroundResource(R.drawable.map_locate_btn_2);
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		// The button is added last, so it sits above the map and any notice, anchored to the
		// bottom-right corner.
		addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM));
		locationClient = new LocationClient(activity);
		// connect is asynchronous, so the client cannot be used until it reports that it has
		// connected.
		locationClient.connect();
	}

	/**
	 * Forwards to the host activity, so a listener that holds only this view can launch an intent.
	 */
	public void startActivity(Intent intent) {
		activity.startActivity(intent);
	}

	public static boolean isLocating(CListGMapView v) {
		return v.locating;
	}

	public static void setLocating(CListGMapView v, boolean locating) {
		v.locating = locating;
	}

	public static GoogleMap getMap(CListGMapView v) {
		return v.map;
	}

	public static View getLocateButton(CListGMapView v) {
		return v.locateButton;
	}

	/** Whether the device may locate itself (GPS or network). */
	public static boolean isLocationEnabled(CListGMapView v) {
		LocationManager lm = (LocationManager) v.activity.getSystemService(Context.LOCATION_SERVICE);
		// True if either GPS or the network provider is enabled, and false only when both are off.
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static LocationClient getLocationClient(CListGMapView v) {
		return v.locationClient;
	}
}
