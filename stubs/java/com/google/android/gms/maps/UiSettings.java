// Stand-in for Google Play services maps (not available here): the map's controls.
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean compass;

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public boolean isCompassEnabled() {
		return compass;
	}
}
