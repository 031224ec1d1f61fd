/*
 * Pauses the map view returned by CListMapView's static getMapView; the constructor argument is
 * ignored.
 */
package unnamed;

import cn.ralrotra.client3218557.view.CListMapView;

public class MapViewPauseHelper {
    public MapViewPauseHelper(final CListMapView view) {
    }

    public void pauseMap() {
        CListMapView.getMapView().onPause();
    }
}
