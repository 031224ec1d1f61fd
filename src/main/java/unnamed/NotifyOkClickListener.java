/*
 * Confirms an update notice by saving its id and check date in the activity's settings under
 * NotifyLastID and NotifyLastCheckDate. When the notice's URL is not empty, it is then opened with
 * an ACTION_VIEW intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3218557.main;

final class NotifyOkClickListener implements DialogInterface.OnClickListener {
	 private UpdateNotifyDialogRunnable owner;
     
     NotifyOkClickListener(UpdateNotifyDialogRunnable runnable) {
          owner = runnable;
     }
  	public final void onClick(DialogInterface dialog, int which) {
  		main.getSettings(owner.activity).putString("NotifyLastID", owner.id);
  		main.getSettings(owner.activity).putString("NotifyLastCheckDate", owner.checkDate);
  		if (!owner.url.equals("")) {
	        Intent intent =
			new Intent(Intent.ACTION_VIEW,
					   Uri.parse(owner.url));
	        owner.activity.startActivity(intent);
  		}
}
}
