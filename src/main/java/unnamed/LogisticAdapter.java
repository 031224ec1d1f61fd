/*
 * Shows logistics entries in a list and reuses cell views through LogisticViewHolder. Row 0 gets
 * the latest-node background and white text, and other rows get the old-node background and dark
 * grey text. Each row shows its date label only when it is not empty, and shows its time cut down
 * to hours and minutes. setItems only swaps the list, so callers call notifyDataSetChanged
 * afterwards, as LogisticUpdateTask does.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
    private WeShopLogisticView view;
    private BaseActivity activity;
    /**
     * Untyped list whose elements getView casts to LogisticItem.
     */
    private List items;
    private LayoutInflater inflater;

    public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List logistics) {
        this.view = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.items = logistics;
    }

    public final void setItems(List logistics) {
        this.items = logistics;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // The position doubles as the id, so ids follow the row order rather than the entries.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        LogisticViewHolder holder;
        // A given view with no tag is replaced by a fresh inflate, so only cells built here are
        // reused.
        if (view == null || view.getTag() == null) {
            holder = new LogisticViewHolder(this.view);
            // Inflated with a null parent, so no parent layout params are applied to the cell
            // root.
            view = this.inflater.inflate(R.layout.weshop_logistic_view_cell, null);
            holder.hintView = (TextView) view.findViewById(R.id.hint);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.contentView = (TextView) view.findViewById(R.id.content);
            holder.container = (RelativeLayout) view.findViewById(R.id.container);
            view.setTag(holder);
        } else {
            holder = (LogisticViewHolder) view.getTag();
        }

        // Both branches set the background and both text colors, because a recycled cell may have
        // been row 0 before.
        if (position == 0) {
            holder.container.setBackgroundResource(R.drawable.weshop_logistic_latest_node_bg);
            holder.timeView.setTextColor(this.view.getResources().getColor(android.R.color.white));
            holder.contentView.setTextColor(this.view.getResources().getColor(android.R.color.white));
        } else {
            holder.container.setBackgroundResource(R.drawable.weshop_logistic_old_node_bg);
            holder.timeView.setTextColor(Color.parseColor("#444649"));
            holder.contentView.setTextColor(Color.parseColor("#444649"));
        }

        LogisticItem item = (LogisticItem) this.items.get(position);
        // An empty label hides the hint. LogisticUpdateTask empties it for entries on the same day
        // as the entry before.
        if (item.dateLabel.equals("")) {
            holder.hintView.setVisibility(View.GONE);
        } else {
            holder.hintView.setVisibility(View.VISIBLE);
            holder.hintView.setText(item.dateLabel);
        }
        // Keeps the text between the first space and the last colon. For example, "YYYY-MM-DD
        // 08:15:30" gives "08:15".
        holder.timeView.setText(item.time.substring(item.time.indexOf(" ") + 1, item.time.lastIndexOf(":")));
        holder.contentView.setText(item.content);
        return view;
    }
}
