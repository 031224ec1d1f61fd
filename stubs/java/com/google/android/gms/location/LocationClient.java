// Stand-in for Google Play services' location client (not available here): the last fix is the
// device's last known location from the system's location manager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {
	private final LocationManager manager;
	private boolean connected;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * This answers even before connect(); the real client throws IllegalStateException until it is
	 * connected.
	 */
	public Location getLastLocation() {
		Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
