package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

/**
 * <p>The Class MessageHistoryCloseListener.</p>
 */
public final class MessageHistoryCloseListener implements ConfirmListener {

    /** The history view. */
    private WeShopMessageHistroyListView historyView;

    /**
     * Instantiates a new message history close listener.
     *
     * @param historyView the history view
     */
    public MessageHistoryCloseListener(WeShopMessageHistroyListView historyView) {
        this.historyView = historyView;
    }

    /**
     * 60235 is the result code MessageLastActivityResultListener checks before it clears and
     * reloads the recent message list.
     */
    @Override
    public final void onConfirm() {
        // 通知消息列表刷新的结果码
        WeShopMessageHistroyListView.getActivity(historyView).setResult(60235);
    }
}
