// Stand-in for Google Play services maps (not available here): draws nothing, keeps its state
// (camera target and zoom, my-location layer, controls).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
	private boolean myLocation;
	private final UiSettings settings = new UiSettings();
	private LatLng target;
	private float zoom;

	public void setMyLocationEnabled(boolean enabled) {
		myLocation = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocation;
	}

	public UiSettings getUiSettings() {
		return settings;
	}

	/**
	 * This sets the target and zoom at once, where the real map moves the camera there in an
	 * animation.
	 */
	public void animateCamera(CameraUpdate update) {
		target = update.target;
		zoom = update.zoom;
	}

	public LatLng getCameraTarget() {
		return target;
	}

	public float getCameraZoom() {
		return zoom;
	}
}
