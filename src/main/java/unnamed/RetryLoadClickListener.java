/*
 * Retries a failed content load from the error dialog. It marks the activity as loading and runs
 * its load runnable on a new thread, and first starts a registration when the device is not
 * registered.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.main;

	 final class RetryLoadClickListener implements DialogInterface.OnClickListener {
		 	  private LoadErrorDialogRunnable owner;
	          
	          RetryLoadClickListener(LoadErrorDialogRunnable runnable) {
	               owner = runnable;
	          }
			public final void onClick(DialogInterface dialog, int id) {
				ApiClient.log("loadContent Start 4");
				// A start without a server left the device unregistered: the retry registers too.
				if (!main.registered)
					new RegisterTask(owner.activity).execute();
				main.setLoading(owner.activity,true);
				new Thread(main.getLoadRunnable(owner.activity)).start();
			}
		}
