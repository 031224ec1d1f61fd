// Stand-in for the socket push service of the "socket" notify mode: a plain service that the
// settings can start and stop; it holds no connection and delivers nothing.
package cn.ralrotra.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
	public IBinder onBind(Intent intent) {
		return null;
	}
}
