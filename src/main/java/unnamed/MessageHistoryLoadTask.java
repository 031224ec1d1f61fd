package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

/**
 * <p>Description: 加载聊天记录的任务</p>
 *
 */
public final class MessageHistoryLoadTask implements Runnable {

    /** The history view. */
    final WeShopMessageHistroyListView historyView;

    /**
     * Instantiates a new message history load task.
     *
     * @param historyView the history view
     */
    public MessageHistoryLoadTask(WeShopMessageHistroyListView historyView) {
        this.historyView = historyView;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // The loading flag is raised before the request; a failure clears it.
        WeShopMessageHistroyListView.setLoading(historyView, true);
        try {
            // Requests 10 messages per page for the current page index.
            WeShopMessageHistroyListView.setHistoryResult(historyView, ApiClient.getMessageHistory(WeShopMessageHistroyListView.getActivity(historyView),
                    WeShopMessageHistroyListView.getTarget(historyView).targetId, 10,WeShopMessageHistroyListView.
                    getPageIndex(historyView)));
            // run() executes on a worker thread, so error display is posted to the handler; an
            // unsuccessful status shows the server's message.
            if (!WeShopMessageHistroyListView.getHistoryResult(historyView).status.success) {
                WeShopMessageHistroyListView.setLoading(historyView, false);
                WeShopMessageHistroyListView.getHandler(historyView).post(new MessageHistoryLoadDoneTask(this));
            } else {
                WeShopMessageHistroyListView.finishLoading(historyView);
            }
        } catch (Exception e) {
            WeShopMessageHistroyListView.setLoading(historyView, false);
            WeShopMessageHistroyListView.getHandler(historyView).post(new MessageHistoryLoadErrorTask(this, e));
        }
    }
}
