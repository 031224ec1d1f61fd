/*
 * Passes a saved instance state to onRestoreInstanceState on the map view from CListMapView's
 * static getMapView; the constructor argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3218557.view.CListMapView;

public class MapViewRestoreHelper {
    public MapViewRestoreHelper(final CListMapView view) {
    }

    public void restoreState(final Bundle savedInstanceState) {
        CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
    }
}
