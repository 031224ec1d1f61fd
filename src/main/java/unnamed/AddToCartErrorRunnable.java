/*
 * Shows a short toast describing an exception thrown while adding the detail-page item to the
 * cart; it is posted through the detail view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 添加到购物车出错显示信息
 */
final class AddToCartErrorRunnable implements Runnable {

	/**
	 * 构造函数
	 * 
	 * @param thread
	 *            添加到购物车线程
	 * @param e
	 *            异常
	 */
	AddToCartErrorRunnable(AddToCartRunnable thread, Exception e) {
		// The task is kept only to reach its listener's detail view, which supplies the toast's
		// activity.
		task = thread;
		error = e;
	}

	@Override
	public final void run() {
		// 异常没有信息时显示异常本身
		Toast.makeText(WeShopDetailPageView.getActivity(task.holder.view), error.getMessage() != null ? error.getMessage()
				.toString() : error.toString(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 异常
	 */
	private Exception error;
	/**
	 * 添加到购物车线程
	 */
	private AddToCartRunnable task;
}
