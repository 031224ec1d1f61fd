/*
 * Shows a short toast with the server's status message after a cart request the server reported as
 * unsuccessful.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 添加到购物车失败显示信息
 */
final class AddToCartFailRunnable implements Runnable {
	/**
	 * 构造函数
	 * 
	 * @param thread
	 *            添加到购物车线程
	 * @param result
	 *            购物车实体
	 */
	AddToCartFailRunnable(AddToCartRunnable thread, CartResult result) {
		task = thread;
		this.result = result;
	}

	@Override
	public final void run() {
		// The activity comes from the task's listener's detail view; the message is shown as
		// received.
		Toast.makeText(WeShopDetailPageView.getActivity(task.holder.view),
				result.status.message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 购物车实体
	 */
	private CartResult result;
	/**
	 * 添加到购物车线程
	 */
	private AddToCartRunnable task;
}
