// Stand-in for the Baidu map SDK's map view (not available here): draws nothing, and keeps only
// whether it is paused.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class MapView extends View {
	private boolean paused;

	public MapView(Context context) {
		super(context);
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	public void onRestoreInstanceState(Bundle state) {
	}
}
