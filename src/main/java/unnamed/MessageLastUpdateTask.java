/*
 * Applies a loaded page of recent conversations to the list. It hides the loading footer and
 * appends the page's items to the view's list in response order. Page 1 gets a new
 * MessageLastAdapter built on that list; later pages only notify the existing adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopMessageLastListView;

import java.util.List;

/**
 * <p>The Class MessageLastUpdateTask.</p>
 */
public final class MessageLastUpdateTask implements Runnable {

    /** The last view. */
    private WeShopMessageLastListView view;

    /**
     * Instantiates a new message last update task.
     *
     * @param lastView the last view
     */
    public MessageLastUpdateTask(WeShopMessageLastListView lastView) {
        view = lastView;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
    	
        // Hidden even when the page is empty.
        WeShopMessageLastListView.getLoadingView(view).setVisibility(View.GONE);

        if (WeShopMessageLastListView.getResult(view).items.size() > 0) {
            for (MessageLastItem obj : (List<MessageLastItem>) WeShopMessageLastListView.getResult(view).items) {
                WeShopMessageLastListView.getItems(view).add(obj);
            }
            // Later pages reuse the adapter, which holds the same list the items were just
            // appended to.
            if (WeShopMessageLastListView.getPageIndex(view) > 1) {
                WeShopMessageLastListView.getAdapter(view).notifyDataSetChanged();
            } else {
            	WeShopMessageLastListView.setAdapter(view, new MessageLastAdapter(view, WeShopMessageLastListView.getActivity(view), WeShopMessageLastListView
                        .getAdapterOptions(view), WeShopMessageLastListView.getItems(view)));
                WeShopMessageLastListView.getListView(view).setAdapter(WeShopMessageLastListView.getAdapter(view));
            }
        } 
    }
}
