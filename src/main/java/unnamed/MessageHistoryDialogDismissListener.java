package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

/**
 * <p>Description: 关闭对话框的确定事件</p>
 *
 */
public final class MessageHistoryDialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Instantiates a new message history dialog dismiss listener.
     *
     * @param historyView the history view
     */
    public MessageHistoryDialogDismissListener(WeShopMessageHistroyListView historyView) {
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The history view given to the constructor is not kept; the button only closes the
        // dialog.
        dialog.dismiss();
    }
}
