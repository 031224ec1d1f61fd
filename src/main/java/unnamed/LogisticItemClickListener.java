package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {

    private List            items;
    final WeShopLogisticView view;
    final ActionItem         item;

    public LogisticItemClickListener(WeShopLogisticView view, List items, ActionItem item) {
        this.view = view;
        this.items = items;
        this.item = item;
    }

    public final void onClick(View arg0) {
        // Clears selected on every item and sets it on the clicked one, so exactly one item is marked
        // before the list is redrawn and its data loaded.
        for (int i = 0; i < this.items.size(); i++) {
            ((ActionItem) this.items.get(i)).selected = false;
        }
        this.item.selected = true;

        this.view.showTabs(this.items, WeShopLogisticView.getTabBar(this.view));
        new Thread(new LogisticLoadRunnable(this)).start();
    }
}
