/*
 * Runnable that, when run, passes false to the application's static setFlag.
 */
package unnamed;

import cn.ralrotra.client3218557.MyApplication;

public final class AppStartRunnable implements Runnable {
	private MyApplication application;

	public AppStartRunnable(MyApplication myApplication) {
		application = myApplication;
	}

	@Override
	public final void run() {
		MyApplication.setFlag(application, false);
}
}
