/*
 * Shows each TopicEntry as a single TextView that reads the title and the reply count, for example
 * Hello (3).
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Rows of a topic list: title and number of replies. */
public final class TopicAdapter extends BaseAdapter {
	public List items;
	private Context context;

	/**
	 * The owner view and the image loader are accepted but not kept.
	 */
	public TopicAdapter(View owner, Context context, ImageLoader imageLoader, List items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is cast to TextView, so any convertView given here must be one that this
		// adapter built.
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		TopicEntry entry = (TopicEntry) items.get(position);
		row.setText(entry.title + " (" + entry.replies + ")");
		return row;
	}
}
