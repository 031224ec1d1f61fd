/*
 * Fetches a goods' first comments off the UI thread. Back on the UI thread, it swaps them into the
 * comment adapter already set on the list and then shows the list. A thrown error, a failed status
 * or a different adapter leaves the list untouched.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import cn.ralrotra.client3218557.BaseActivity;

/** Reloads the first three comments of a goods into its page's comment list. */
public final class WeShopDetailCommentTask extends AsyncTask {
	private final BaseActivity activity;
	private final ListView list;
	private final long detailId;

	public WeShopDetailCommentTask(BaseActivity activity, ListView list, Object unused, long detailId) {
		this.activity = activity;
		this.list = list;
		this.detailId = detailId;
	}

	protected final Object doInBackground(Object... params) {
		try {
			return ApiClient.getCommentPage(activity, "&ItemID=" + detailId, 1, 3);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected final void onPostExecute(Object result) {
		CommentPage page = (CommentPage) result;
		if (page == null || !page.status.success || !(list.getAdapter() instanceof WeShopDetailCommentAdapter))
			return;
		WeShopDetailCommentAdapter adapter = (WeShopDetailCommentAdapter) list.getAdapter();
		// Clearing before adding makes a rerun replace the rows rather than append three more.
		adapter.items.clear();
		adapter.items.addAll(page.comments);
		adapter.notifyDataSetChanged();
		list.setVisibility(View.VISIBLE);
	}
}
