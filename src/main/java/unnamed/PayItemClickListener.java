/*
 * Starts the payment flow for a tapped row, keyed by the row's logoId. Types 1 to 4 create a
 * PayOrderTask with the activity's tids and tid; 1 first checks the network and shows no dialog,
 * while 2 to 4 first show a progress dialog that PayOrderTask dismisses when it finishes. Type 5
 * starts the task only when the plug-in is already downloaded, and otherwise offers its download.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopPayActivity;

final class PayItemClickListener implements View.OnClickListener {
	private int position;
	private PayItemAdapter adapter;

	PayItemClickListener(PayItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Any logoId outside 1 to 5 does nothing.
		switch (((PayItem) adapter.items.get(position)).logoId) {
		case 1:
			NetworkChecker networkChecker = new NetworkChecker(adapter.activity);
			// When check() returns false no task is started.
			if (networkChecker.check()) {
				PayOrderTask alipayOrderTask = new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity),
						WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).logoId);
				alipayOrderTask.execute();
			}
			break;
		case 2:
			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(R.string.waitingText)));
			PayOrderTask chinapayOrderTask = new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity),
					WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).logoId);
			chinapayOrderTask.execute();
			break;
		case 3:
			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(R.string.pleasewait)));
			PayOrderTask golbillOrderTask = new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity),
					WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).logoId);
			golbillOrderTask.execute();
			break;
		case 4:
			WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
					adapter.activity.getString(R.string.pleasewait)));
			PayOrderTask codabaseOrderTask = new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity),
					WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).logoId);
			codabaseOrderTask.execute();
			break;
		case 5:
			// The loading dialog stays the stored dialog only when the plug-in must first be
			// downloaded; otherwise a waiting dialog takes its place in the stored slot.
			WeShopPayActivity.setProgressDialog(adapter.activity, WeShopPayActivity.createLoadingDialog(adapter.activity,
					adapter.activity, adapter.activity.getString(R.string.loading)));
			if (WeShopPayActivity.isUmsDownloaded(adapter.activity)) {
				WeShopPayActivity.setProgressDialog(adapter.activity, ProgressDialog.show(adapter.activity, "",
						adapter.activity.getString(R.string.waitingText)));
				PayOrderTask weixinpayOrderTask = new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity),
						WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem) adapter.items.get(position)).logoId);
				weixinpayOrderTask.execute();
			} else {
				adapter.activity.offerUmsDownload();
			}
			break;
		}
	}

}
