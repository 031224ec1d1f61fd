/*
 * Adapter over a raw list whose rows show each entry's title and subtitle. Views are inflated
 * once, and their child views are kept in a PersonalCenterLinearHolder set as the view's tag, so a
 * reused convertView skips the lookups. getItemId returns the position itself. Each bind attaches
 * a PersonalCenterRowClickListener to the row layout and a PersonalCenterOpenClickListener to the
 * open text, both holding this adapter for its context and view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;

import java.util.ArrayList;

/** The entries of the personal center; the row and its "open" text both open the entry. */
public final class PersonalCenterAdapter extends BaseAdapter {
	final Context context;
	final WeShopPersonalCenterView view;
	/**
	 * Unchecked list: getView casts each element to PersonalCenterItem, so an element of another
	 * type throws ClassCastException.
	 */
	private ArrayList items;

	public PersonalCenterAdapter(Context context, WeShopPersonalCenterView view, ArrayList items) {
		this.context = context;
		this.view = view;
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
		PersonalCenterLinearHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.personal_center_item, null);
			holder = new PersonalCenterLinearHolder(view);
			holder.layoutTop = (LinearLayout) convertView.findViewById(R.id.pc_item_row);
			holder.textTitle = (TextView) convertView.findViewById(R.id.pc_item_title);
			holder.textSubtitle = (TextView) convertView.findViewById(R.id.pc_item_subtitle);
			holder.textValueFirst = (TextView) convertView.findViewById(R.id.pc_item_open);
			convertView.setTag(holder);
		} else
			holder = (PersonalCenterLinearHolder) convertView.getTag();
		PersonalCenterItem item = (PersonalCenterItem) items.get(position);
		holder.textTitle.setText(item.title);
		holder.textSubtitle.setText(item.subtitle);
		// New listeners are attached on every bind, replacing those left by whatever item the
		// reused view showed before.
		holder.layoutTop.setOnClickListener(new PersonalCenterRowClickListener(this, item));
		holder.textValueFirst.setOnClickListener(new PersonalCenterOpenClickListener(this, item));
		return convertView;
	}
}
