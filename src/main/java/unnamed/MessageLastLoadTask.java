package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageLastListView;

/**
 * <p>Description: 加载最近消息列表的任务</p>
 *
 */
public final class MessageLastLoadTask implements Runnable {

    /** The view. */
    final WeShopMessageLastListView view;

    /**
     * Instantiates a new message last load task.
     *
     * @param view the view
     */
    public MessageLastLoadTask(WeShopMessageLastListView view) {
        this.view = view;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // Runs on a worker thread and touches the UI only through handler posts; a failure clears
        // the loading flag.
        WeShopMessageLastListView.setLoading(view, true);
        try {
            // Requests 20 recent conversations per page.
            WeShopMessageLastListView.setResult(view, ApiClient.getMessageLast(WeShopMessageLastListView.getActivity(view),
                    20, WeShopMessageLastListView.getPageIndex(view)));
            if (!WeShopMessageLastListView.getResult(view).status.success) {
                WeShopMessageLastListView.setLoading(view, false);
                WeShopMessageLastListView.getHandler(view).post(new MessageLastLoadDoneTask(this));
            } else {
                WeShopMessageLastListView.finishLoading(view);
            }
        } catch (Exception e) {
        	e.printStackTrace();
            WeShopMessageLastListView.setLoading(view, false);
            WeShopMessageLastListView.getHandler(view).post(new MessageLastLoadErrorTask(this, e));
        }
    }
}
