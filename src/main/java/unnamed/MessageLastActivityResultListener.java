package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.view.WeShopMessageLastListView;

/**
 * <p>Description: MESSAGE_LAST 返回时, 如果有刷新标志则重新加载数据 </p>
 *
 */
public final class MessageLastActivityResultListener implements ActivityResultListener {

    /** The message view. */
    private WeShopMessageLastListView view;

    /**
     * Instantiates a new message activity result listener.
     *
     * @param view the view
     */
    public MessageLastActivityResultListener(WeShopMessageLastListView view) {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 消息列表需要刷新的结果码
        if (resultCode == 60235) {
            // The list is emptied and redrawn before page 1 is requested, so the update task
            // appends to an empty list instead of duplicating rows.
            WeShopMessageLastListView.getItems(view).clear();
            if (WeShopMessageLastListView.getAdapter(view) != null)
                WeShopMessageLastListView.getAdapter(view).notifyDataSetChanged();
            WeShopMessageLastListView.setPageIndex(view, 1);
            new Thread(WeShopMessageLastListView.getLoadTask(view)).start();
        }
    }

}
