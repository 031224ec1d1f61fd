// Stand-in for the Baidu map SDK (not available here): the callbacks of its key check.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
