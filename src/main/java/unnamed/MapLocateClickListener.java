/*
 * A tap on the locate button posts the toggle to the map view's handler, where it runs as a
 * separate message.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.CListGMapView;

public final class MapLocateClickListener implements View.OnClickListener {

	final CListGMapView mapView;

	public MapLocateClickListener(CListGMapView mapView) {
		this.mapView = mapView;
	}
	
	@Override
	public final void onClick(View v) {
		mapView.handler.post(new MapLocateRunnable(this));
	}

}
