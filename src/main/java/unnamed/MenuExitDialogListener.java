/*
 * Quits the app from the exit dialog. It sets RESULT_OK on the activity reached through the click
 * listener's init task, runs the application's exit and then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3218557.MyApplication;

final class MenuExitDialogListener implements android.content.DialogInterface.OnClickListener {
    private HtmlMenuClickListener clickListener;

    MenuExitDialogListener(HtmlMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result and the application's exit come first, because no code runs after
        // System.exit.
        clickListener.initTask.loader.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exit();
        System.exit(0);
    }
}
