/*
 * Applies a fetched logistics response to the logistic view on its handler. On success it gives
 * each entry a date label, hands the list to the adapter and redraws, then writes the days and
 * hours since the oldest entry into the elapsed text. The view's stored year, month and day act as
 * the running previous date while labelling, and are set to the current date afterwards. On
 * failure it posts LogisticRefreshTask, which shows the server's message.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticUpdateTask implements Runnable {
    /**
     * The load runnable whose owner holds the view that every call here goes through.
     */
    final LogisticLoadRunnable outer;
    final LogisticData data;

    LogisticUpdateTask(LogisticLoadRunnable loadRunnable, LogisticData logisticData) {
        this.outer = loadRunnable;
        this.data = logisticData;
    }

    public final void run() {
        if (this.data.status.success) {
            // Each item is compared with the view's stored year, month and day of the month, so a
            // label is kept only where these change.
            for (int index = 0; index < this.data.info.items.size(); index++) {
                try {
                    LogisticItem item = (LogisticItem) this.data.info.items.get(index);
                    // An entry that fails to parse is skipped by the catch below: it keeps its
                    // existing label and does not move the stored date.
                    Date date = WeShopLogisticView.getDateFormat(this.outer.owner.view).parse(item.time);
                    // The first entry always gets a label and seeds the stored date.
                    if (index == 0) {
                        WeShopLogisticView.setLastYear(this.outer.owner.view, date.getYear());
                        WeShopLogisticView.setLastMonth(this.outer.owner.view, date.getMonth());
                        WeShopLogisticView.setLastDay(this.outer.owner.view, date.getDate());
                        // The label is the text between the first '-' and the first space. For
                        // example, "YYYY-MM-DD hh:mm:ss" keeps "MM-DD".
                        item.dateLabel = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
                    } else {
                        if (WeShopLogisticView.getLastYear(this.outer.owner.view) == date.getYear() && WeShopLogisticView.getLastMonth(this.outer.owner.view) == date.getMonth() && WeShopLogisticView.getLastDay(this.outer.owner.view) == date.getDate()) {
                            item.dateLabel = "";
                        } else {
                            WeShopLogisticView.setLastYear(this.outer.owner.view, date.getYear());
                            WeShopLogisticView.setLastMonth(this.outer.owner.view, date.getMonth());
                            WeShopLogisticView.setLastDay(this.outer.owner.view, date.getDate());
                            item.dateLabel = item.time.substring(item.time.indexOf("-") + 1, item.time.indexOf(" "));
                        }
                    }
                        // An item that has a label shows today or yesterday in its place.
                        if (!item.dateLabel.equals("")) {
                            Date today = new Date();
                            // The deprecated Date getters compare local year, month and day.
                            if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth() && date.getDate() == today.getDate()) {
                                item.dateLabel = WeShopLogisticView.getActivity(this.outer.owner.view).getString(R.string.today);
                            }
                            // Moves the entry's date forward one day. If that lands on today, the
                            // entry is from yesterday. An entry from today never also matches this
                            // test.
                            DateHelper helper = new DateHelper(date);
                            helper.addDays(1);
                            if (helper.getYear() == today.getYear() && helper.getMonth() == today.getMonth() && helper.getDay() == today.getDate()) {
                                item.dateLabel = WeShopLogisticView.getActivity(this.outer.owner.view).getString(R.string.yesterday);
                            }
                        }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The adapter gets the same list object, now with its labels filled in.
            WeShopLogisticView.getAdapter(this.outer.owner.view).setItems(this.data.info.items);
            WeShopLogisticView.getAdapter(this.outer.owner.view).notifyDataSetChanged();

            try {
                long days;
                long hours;

                // With no entries, the elapsed text keeps its previous value.
                if (this.data.info.items.size() > 0) {
                    Date date = new Date();
                    // Replaces the stored date left by the labelling loop with today's date.
                    WeShopLogisticView.setLastYear(this.outer.owner.view, date.getYear());
                    WeShopLogisticView.setLastMonth(this.outer.owner.view, date.getMonth());
                    WeShopLogisticView.setLastDay(this.outer.owner.view, date.getDate());
                    // The last entry is treated as the oldest, matching the adapter's styling of
                    // row 0 as the latest.
                    Date oldest = WeShopLogisticView.getDateFormat(this.outer.owner.view).parse(((LogisticItem) this.data.info.items.get(this.data.info.items.size() - 1)).time);
                    // whole days and remaining hours since the oldest entry
                    days = ((date.getTime() - oldest.getTime()) / 1000) / 24 / 60 / 60;
                    // Integer division truncates. For example, a gap of 50 hours 40 minutes gives
                    // days 2 and hours 2.
                    hours = ((date.getTime() - oldest.getTime()) / 1000) / 60 / 60 - (days * 24);
                    TextView elapsedView = WeShopLogisticView.getElapsedView(this.outer.owner.view);
                    String string = WeShopLogisticView.getActivity(this.outer.owner.view).getString(R.string.tracking_already);
                    // In the tracking text, '#' becomes the day count and '*' becomes the hour
                    // count.
                    elapsedView.setText(string.replace("#", String.valueOf(days)).replace("*", String.valueOf(hours)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            WeShopLogisticView.getHandler(this.outer.owner.view).post(new LogisticRefreshTask(this));
        }
    }
}
