/*
 * Starts a PayAsyncTask with the activity's payAction for a tapped row of logoId 1 or 2. Type 1
 * needs NetworkChecker.check() to pass and shows no dialog; type 2 first shows a waiting
 * ProgressDialog stored on the activity. Other ids do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client3218557.PaylistActivity;
import cn.ralrotra.client3218557.R;

final class PaylistClickListener implements View.OnClickListener {
	private int position;
	private PaylistAdapter adapter;

	PaylistClickListener(PaylistAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// The item is read by position at click time, so it reflects the list as it stands then.
		switch (((PaylistItem) adapter.items.get(position)).logoId) {
		case 1:
			NetworkChecker networkChecker = new NetworkChecker(adapter.activity);
			if (networkChecker.check()) {
				PayAsyncTask alipayAsyncTask = new PayAsyncTask(adapter.activity,
						adapter.activity.payAction, adapter.context, ((PaylistItem) adapter.items.get(position)).logoId);
				alipayAsyncTask.execute();
			}
			break;
		case 2:
			PaylistActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(R.string.waitingText)));
			PayAsyncTask chinapayAsyncTask = new PayAsyncTask(adapter.activity,
					adapter.activity.payAction, adapter.context, ((PaylistItem) adapter.items.get(position)).logoId);
			chinapayAsyncTask.execute();
			break;
		}
	}
}
