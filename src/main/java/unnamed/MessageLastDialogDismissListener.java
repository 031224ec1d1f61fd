package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopMessageLastListView;

/**
 * <p>Description: 关闭对话框的确定事件</p>
 *
 */
public final class MessageLastDialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Instantiates a new message last dialog dismiss listener.
     *
     * @param view the view
     */
    public MessageLastDialogDismissListener(WeShopMessageLastListView view) {

    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
