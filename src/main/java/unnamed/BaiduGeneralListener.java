/*
 * Receives map SDK status callbacks and logs each error code. It shows the same long toast string
 * for any network-state error and for a permission result of 0.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class BaiduGeneralListener implements MKGeneralListener {

	@Override
	public final void onGetNetworkState(int error) {
		ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + error);
		Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int error) {
		ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + error);
		// A permission result of 0 also clears mapKeyValid on the shared application instance.
		if (error == 0) {
			Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
			MyApplication.instance.mapKeyValid = false;
		}
	}
}
