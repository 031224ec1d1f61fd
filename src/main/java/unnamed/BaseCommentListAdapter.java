package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client3218557.BaseActivity;

import java.util.List;

/** A list adapter whose rows the subclass makes. */
public abstract class BaseCommentListAdapter extends BaseAdapter {
	protected BaseActivity activity;
	protected AdapterOptions options;
	protected List list;

	public BaseCommentListAdapter(BaseActivity activity, AdapterOptions options, List list) {
		this.activity = activity;
		this.options = options;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
