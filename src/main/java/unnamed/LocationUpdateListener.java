/*
 * Stores each location fix on the activity and copies it into ServerConfig.location. While no app
 * info exists yet, a fix or a disabled provider starts the content load, unless a load is already
 * running.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.ralrotra.client3218557.main;

public final class LocationUpdateListener implements LocationListener {

	private main activity;
	
	public LocationUpdateListener (main activity) {
		this.activity = activity;
	}
	public final void onLocationChanged (Location loc) {
		
		main.setLocation(activity,loc);
		// The coordinates are joined with a comma, so a fix at 31.2, 121.5 becomes "31.2,121.5".
		ServerConfig.location = main.getLocation(activity).getLatitude()+"," +main.getLocation(activity).getLongitude();
		if (main.getAppInfo(activity)==null) {
			ApiClient.log("locationManager.removeUpdates");
			// Only the network provider is unsubscribed here; updates from other providers keep
			// arriving.
			if ("network".equals(loc.getProvider())) {
				main.getLocationManager(activity).removeUpdates(this);
			}
			// The loading flag is set before the thread starts, so a callback that arrives while
			// the load is still running does not start a second load.
			if (!main.isLoading(activity)) {
                ApiClient.log("loadContent 3");
				main.setLoading(activity,true);
				new Thread(main.getLoadRunnable(activity)).start();
			}
		}
	}
	public final void onProviderDisabled (String str) {
		if (main.getAppInfo(activity)==null) {
			if (!main.isLoading(activity)) {
				main.setLoading(activity,true);
				new Thread(main.getLoadRunnable(activity)).start();
			}
		}		
	}
	public final void onProviderEnabled (String str) {
		
	}
	/**
	 * Status changes are only logged; they start no load and change no state.
	 */
	public final void onStatusChanged (String provider, int status, Bundle extras) {
		switch(status){
		//GPS状态为服务区外时
		case LocationProvider.OUT_OF_SERVICE: 
			ApiClient.info("GPS","当前GPS状态为服务区外状态");
		break;
		//GPS状态为暂停服务时
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			ApiClient.info("GPS","当前GPS状态为暂停服务状态");
		break;
		//GPS状态为可见时
		case LocationProvider.AVAILABLE:
			ApiClient.info("GPS","当前GPS状态为可见状态");
		break;
		}
    } 
}
