/*
 * Runs on the activity's handler after a successful logout. It clears the application's logged-in
 * flag, returns result code 10099 with the isFromUserInfo extra copied from the activity, shows
 * the success toast and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.OptionListActivity;
import cn.ralrotra.client3218557.R;

final class LogoutSuccessRunnable implements Runnable {
    private LogoutRunnable owner;

    LogoutSuccessRunnable(LogoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyApplication.isLoggedIn = false;
        Intent intent = new Intent();
        intent.putExtra("isFromUserInfo", owner.owner.owner.adapter.activity.isFromUserInfo);
        owner.owner.owner.adapter.activity.setResult(10099, intent);
        Toast.makeText(owner.owner.owner.adapter.activity, owner.owner.owner.adapter.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        owner.owner.owner.adapter.activity.finish();
        // finish only asks for the activity to close, so the progress dialog is still dismissed
        // here afterwards.
        OptionListActivity.getProgressDialog(owner.owner.owner.adapter.activity).dismiss();
    }
}
