/*
 * Dismisses the check task's dialog, then shows the pay_unpaid text as a long toast on the
 * listener's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.R;

/** The server has the order unpaid, or the check did not get through: says the order is not paid. */
final class PayCheckFailTask implements Runnable {
	private PayCheckTask task;

	PayCheckFailTask(PayCheckTask task) {
		this.task = task;
	}

	public final void run() {
		task.dialog.dismiss();
		Toast.makeText(task.listener.activity, R.string.pay_unpaid, Toast.LENGTH_LONG).show();
	}
}
