/*
 * Runs on the detail view's handler after a successful cart add with a positive count. It toasts
 * the added message, shows the cart badge with the new count, stores that count in
 * MyApplication.cartCount and dismisses the progress dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 添加到购物车成功显示界面
 */
final class AddToCartSuccessRunnable implements Runnable {

	/**
	 * 构造函数
	 * 
	 * @param thread
	 *            添加到购物车线程
	 * @param result
	 *            购物车实体
	 */
	AddToCartSuccessRunnable(AddToCartRunnable thread, CartResult result) {
		task = thread;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.holder.view), WeShopDetailPageView.getActivity(task.holder.view).getResources().getString(R.string.weshop_cart_added), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountText(task.holder.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.getCartCountText(task.holder.view).setText((new StringBuilder()).append(result.count).toString());
		// The count is also kept in the shared static field, which outlives this view.
		MyApplication.cartCount = result.count;
		WeShopDetailPageView.getProgressDialog(task.holder.view).dismiss();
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
