// Stand-in for Google Play services maps' map view (not available here): draws nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;

public class MapView extends View {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
	}

	/**
	 * This never returns null; the real getMap can return null before the map is ready.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
