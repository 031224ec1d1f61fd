/*
 * Posted to the activity's handler by LogoutRunnable both when the server reports failure and when
 * the request throws; it shows the logout-failed toast and closes the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.OptionListActivity;
import cn.ralrotra.client3218557.R;

final class LogoutFailRunnable implements Runnable {
    private LogoutRunnable owner;

    LogoutFailRunnable(LogoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.owner.owner.adapter.activity, owner.owner.owner.adapter.activity.getString(R.string.logout_fail), Toast.LENGTH_SHORT).show();
        OptionListActivity.getProgressDialog(owner.owner.owner.adapter.activity).dismiss();
    }
}
