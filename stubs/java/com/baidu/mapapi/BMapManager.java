// Stand-in for the Baidu map SDK (not available here). Its key check is a licence check that
// always refuses: init reports the refusal (code 0) to the listener.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public static final int ERROR_PERMISSION_DENIED = 0;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(ERROR_PERMISSION_DENIED);
		return false;
	}
}
