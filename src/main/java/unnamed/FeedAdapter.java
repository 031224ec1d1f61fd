/*
 * Adapts a list of FeedEntry objects to list rows. Each row is a horizontal LinearLayout holding a
 * 48 dp square image and one text view. The owner view passed to the constructor is not used.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Rows of a feed: picture, title and text. */
public final class FeedAdapter extends BaseAdapter {
	public List items;
	private Context context;
	private ImageLoader imageLoader;

	public FeedAdapter(View owner, Context context, ImageLoader imageLoader, List items) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		// A recycled row is reused as it is, so only rows built here can come back as convertView;
		// child 0 must stay the image and child 1 the text.
		if (row == null) {
			row = new LinearLayout(context);
			row.addView(new ImageView(context), new LinearLayout.LayoutParams(Md5Util.dipToPx(context, 48),
					Md5Util.dipToPx(context, 48)));
			row.addView(new TextView(context));
		}
		FeedEntry entry = (FeedEntry) items.get(position);
		// The image URL goes through resolveImageUrl before loading; the title and content share
		// one text view, split by a newline.
		imageLoader.loadImage(context, ApiClient.resolveImageUrl(context, entry.image, 0, 0),
				(ImageView) row.getChildAt(0), 0, 0, null, 0);
		((TextView) row.getChildAt(1)).setText(entry.title + "\n" + entry.content);
		return row;
	}
}
