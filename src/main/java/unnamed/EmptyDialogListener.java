/*
 * Dialog button handler that does nothing; the activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.BaseActivity;

public final class EmptyDialogListener implements android.content.DialogInterface.OnClickListener {
    public EmptyDialogListener(BaseActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
