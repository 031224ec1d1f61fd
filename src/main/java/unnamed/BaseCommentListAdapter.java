package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralrotra.client3218557.BaseActivity;

import java.util.List;

/** A list adapter of a paged screen: each row comes from createItemView. */
public abstract class BaseCommentListAdapter extends BaseAdapter {
	protected BaseActivity activity;
	protected AdapterOptions options;
	protected List list;

	public BaseCommentListAdapter(BaseActivity activity, AdapterOptions options, List list) {
		this.activity = activity;
		this.options = options;
		this.list = list;
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);

	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}
}
