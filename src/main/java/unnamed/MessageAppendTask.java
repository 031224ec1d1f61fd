/*
 * Runs on the handler after a message is sent successfully. It compares the message's send time
 * with the view's last message time and blanks the displayed time when the two are under 20
 * minutes apart. It then appends the item, creates or refreshes the adapter, and clears the input
 * bar.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

import java.text.ParseException;
import java.util.Date;

final class MessageAppendTask implements Runnable {
    private SendMessageTask task;
    private MessageResponse response;

    MessageAppendTask(SendMessageTask sendTask, MessageResponse messageResponse) {
        this.task = sendTask;
        this.response = messageResponse;
    }

    public final void run() {
        try {
            Date date;
            long lastTime;
            // A missing or empty stored time counts as 0, so the first message's gap is large and
            // its time is kept.
            if (WeShopMessageHistroyListView.getLastMessageTime(this.task.task.listView) == null || WeShopMessageHistroyListView.getLastMessageTime(this.task.task.listView).equals("")) {
                lastTime = 0;
            } else {
                date = WeShopMessageHistroyListView.getDateFormat(this.task.task.listView).parse(WeShopMessageHistroyListView.getLastMessageTime(this.task.task.listView));
                lastTime = date.getTime();
            }

            date = WeShopMessageHistroyListView.getDateFormat(this.task.task.listView).parse(this.response.item.sendTime);
            long currentTime = date.getTime();
            // Minutes are truncated. For example, 10:00:00 then 10:19:59 gives 19, so the time is
            // hidden, while 10:20:00 gives 20 and the time is shown.
            long minutes = (currentTime - lastTime) / 1000 / 60;

            // Stored before the blanking below, so the next message is compared with this real
            // time rather than with an empty string.
            WeShopMessageHistroyListView.setLastMessageTime(this.task.task.listView, this.response.item.sendTime);
            // hide the time of messages sent within 20 minutes of the previous one
            if (minutes < 20) {
                this.response.item.sendTime = "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        WeShopMessageHistroyListView.getMessageItems(this.task.task.listView).add(this.response.item);
        // The first message creates an adapter over the view's item list and attaches it. Later
        // ones notify the adapter and scroll to the last row.
        if (this.task.task.listView.adapter == null) {
            this.task.task.listView.adapter = new MessageHistoryAdapter(this.task.task.listView, WeShopMessageHistroyListView.getActivity(this.task.task.listView), WeShopMessageHistroyListView.getMessageItems(this.task.task.listView));
            WeShopMessageHistroyListView.getListView(this.task.task.listView).setAdapter(this.task.task.listView.adapter);
        } else {
            this.task.task.listView.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getListView(this.task.task.listView).setSelection(WeShopMessageHistroyListView.getMessageItems(this.task.task.listView).size() - 1);
        }

        WeShopMessageHistroyListView.getInputBar(this.task.task.listView).setMessage("");
    }
}
