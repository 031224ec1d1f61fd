/*
 * Builds a vertical layout holding a full-size Baidu MapView, preceded by a notice when the
 * application's mapKeyValid flag is false. Each construction replaces the static map reference and
 * installs fresh pause and restore helpers on the activity, so getMapView returns the map of the
 * most recently built view.
 */
package cn.ralrotra.client3218557.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import unnamed.ActionItem;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;

/**
 * A list on the Baidu map. When the map key was refused at start, the map says so in its place;
 * the map pauses and restores with its activity.
 */
public class CListMapView extends LinearLayout {
	private static MapView mapView;

	public CListMapView(BaseActivity activity, ActionItem item) {
		super(activity);
		setOrientation(VERTICAL);
		// The notice is added before the map, so in the vertical layout it sits above the map.
		if (!MyApplication.instance.mapKeyValid) {
			TextView notice = new TextView(activity);
			notice.setText(R.string.map_key_error);
			addView(notice);
		}
		mapView = new MapView(activity);
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.mapPauseHelper = new MapViewPauseHelper(this);
		activity.mapRestoreHelper = new MapViewRestoreHelper(this);
	}

	public static MapView getMapView() {
		return mapView;
	}
}
