/*
 * Shows an update notice in a confirm dialog. The positive button goes to NotifyOkClickListener,
 * which saves the notice and opens its URL, and the negative button goes to
 * NotifyCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.main;

public final class UpdateNotifyDialogRunnable implements Runnable {
	final main activity;
	final String url;
	private String message;
	final String id;
	final String checkDate;
  	public UpdateNotifyDialogRunnable (main activity, String url, String msg, String id,String checkDate) {
		this.activity = activity;
		this.url = url;
		message = msg;
		this.id = id;
		this.checkDate = checkDate;
	}
  	
    public final void run() {
    	String ok = activity.getString(R.string.notify_confirm);
    	String cancel = activity.getString(R.string.notify_dismiss);
    	// An empty URL leaves nothing to open, so the buttons switch to the notify and
    	// cancel-notify labels. A null URL throws here.
    	if (url.equals("")) {
    		ok =  activity.getString(R.string.notify);
    		cancel = activity.getString(R.string.cancel_notify);
    	}
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.alert_dialog_icon)
                .setTitle(R.string.title_confirm)
                .setMessage(message)
                .setPositiveButton(ok,new NotifyOkClickListener(this))
                .setNegativeButton(cancel,new NotifyCancelClickListener(this)).show();

        
	}
}
