package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;

/** A list of comments whose rows come from getItemView. */
public abstract class BaseCommentListAdapter extends BaseAdapter {
	protected final AdapterOptions options;

	public BaseCommentListAdapter(BaseActivity activity, AdapterOptions options, ArrayList items) {
		this.options = options;
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}
}
