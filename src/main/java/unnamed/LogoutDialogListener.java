/*
 * Confirm-button handler of the logout dialog. It shows the activity's progress dialog first, then
 * runs LogoutRunnable on a new thread so the request stays off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.OptionListActivity;

final class LogoutDialogListener implements android.content.DialogInterface.OnClickListener {
    final LogoutOptionListener owner;

    LogoutDialogListener(LogoutOptionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OptionListActivity.getProgressDialog(owner.adapter.activity).show();
        new Thread(new LogoutRunnable(this)).start();
    }
}
