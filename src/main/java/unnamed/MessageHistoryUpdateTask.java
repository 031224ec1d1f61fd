/*
 * Merges a loaded page of chat history into the history view's message list and shows it. Items
 * are prepended, so older pages end up above newer ones. An empty placeholder at the top marks
 * that more pages remain, and MessageHistoryAdapter draws it as the load-more footer. Messages
 * under 20 minutes apart have their times blanked, so only the first message of a run shows a
 * time. Finally the task clears the loading flag and copies the page count and current page from
 * the response.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

import java.text.ParseException;

/**
 * <p>The Class MessageHistoryUpdateTask.</p>
 */
public final class MessageHistoryUpdateTask implements Runnable {

    /** The history view. */
    private WeShopMessageHistroyListView historyView;

    /**
     * Instantiates a new message history update task.
     *
     * @param historyView the history view
     */
    public MessageHistoryUpdateTask(WeShopMessageHistroyListView historyView) {
        this.historyView = historyView;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // The old placeholder must go first; otherwise the new page would be inserted above it and
        // the footer would end up in the middle of the list.
        if (WeShopMessageHistroyListView.getMessageItems(historyView).size() > 0) {
            if (WeShopMessageHistroyListView.getMessageItems(historyView).get(0).id == 0) {
                WeShopMessageHistroyListView.getMessageItems(historyView).remove(0);
            }
        }

        if (WeShopMessageHistroyListView.getHistoryResult(historyView).items.size()> 0) {

            // On page 1, previousTime starts at the first item's time and newer is null, so that
            // item is never compared with itself.
            if (WeShopMessageHistroyListView.getPageIndex(historyView) == 1) {
                WeShopMessageHistroyListView.setPreviousTime(historyView, WeShopMessageHistroyListView.
                        getHistoryResult(historyView).items.get(0).sendTime);
                WeShopMessageHistroyListView.setLastMessageTime(historyView,
                		WeShopMessageHistroyListView.getHistoryResult(historyView).items.get(0).sendTime);
            }

            // Each item is inserted at index 0, so the first item of the response ends up lowest
            // in the list.
            // The newer message of a close pair loses its time, as a sent one does
            // (MessageAppendTask); on later pages the oldest message shown is the newer one.
            MessageHistoryItem newer = WeShopMessageHistroyListView.getPageIndex(historyView) == 1
                    || WeShopMessageHistroyListView.getMessageItems(historyView).isEmpty() ? null
                    : WeShopMessageHistroyListView.getMessageItems(historyView).get(0);
            for (int i = 0; i < WeShopMessageHistroyListView.getHistoryResult(historyView).items.size(); i++) {
                MessageHistoryItem item = WeShopMessageHistroyListView.getHistoryResult(historyView).items.get(i);
                try {
                    // Minutes between the previously handled (newer) item and this one; under 20
                    // blanks the newer one's time so the adapter hides it. E.g. 10:30 then 10:15
                    // gives 15.
                    if (newer != null) {
                        // Integer division truncates, so 19 min 59 s counts as 19; a negative gap
                        // is also under 20.
                        long minutes = (WeShopMessageHistroyListView.getDateFormat(historyView).parse(WeShopMessageHistroyListView
                                .getPreviousTime(historyView)).getTime() - WeShopMessageHistroyListView
                                .getDateFormat(historyView).parse(item.sendTime)
                                .getTime()) / 1000 / 60;
                        if (minutes < 20) {
                            newer.sendTime = "";
                        }
                    }
                    WeShopMessageHistroyListView.setPreviousTime(historyView,item.sendTime);
                    newer = item;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                WeShopMessageHistroyListView.getMessageItems(historyView).
                    add(0, WeShopMessageHistroyListView.getHistoryResult(historyView).items.get(i));
            }
            // More pages remain while pageCount exceeds the current index, e.g. 3 > 1; the new
            // empty item becomes the placeholder checked for at the top of this method.
            if (WeShopMessageHistroyListView.getHistoryResult(historyView).pageInfo.pageCount > WeShopMessageHistroyListView
                    .getPageIndex(historyView)) {
                MessageHistoryItem item = new MessageHistoryItem();
                WeShopMessageHistroyListView.getMessageItems(historyView).add(0, item);
            }
            // Later pages keep the list's adapter and select the position equal to the page size,
            // e.g. 10 for a 10-item page, so the view stays near the rows that were on top instead
            // of jumping to the start.
            if (WeShopMessageHistroyListView.getPageIndex(historyView) > 1) {
            	historyView.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView.getListView(historyView).getAdapter();
            	historyView.adapter.items = WeShopMessageHistroyListView.getMessageItems(historyView);
            	historyView.adapter.notifyDataSetChanged();
                WeShopMessageHistroyListView.getListView(historyView).setSelection(WeShopMessageHistroyListView
                        .getHistoryResult(historyView).items.size());
            } else {
            	// The first page gets a fresh adapter and is scrolled to its end, where the newest
            	// messages sit.
            	historyView.adapter = new MessageHistoryAdapter(
                		historyView,
                        WeShopMessageHistroyListView.getActivity(historyView),
                        WeShopMessageHistroyListView.getMessageItems(historyView));
            	WeShopMessageHistroyListView.getListView(historyView).setAdapter(historyView.adapter);
                WeShopMessageHistroyListView.getListView(historyView).setSelection(
                		historyView.adapter.getCount());
            }
        }
        // This runs even when the page is empty, and the page index comes from the response rather
        // than from the request.
        WeShopMessageHistroyListView.setLoading(historyView, false);
        WeShopMessageHistroyListView.setPageCount(historyView,
        		WeShopMessageHistroyListView.getHistoryResult(historyView).pageInfo.pageCount);
        WeShopMessageHistroyListView.setPageIndex(historyView,
        		WeShopMessageHistroyListView.getHistoryResult(historyView).pageInfo.currentPage);
    }

}
