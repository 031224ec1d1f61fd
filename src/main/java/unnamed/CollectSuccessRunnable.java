/*
 * Applies a successful collect reply on the handler thread. It toasts the OK message, relabels the
 * collect button as collected and marks the goods as collected in the page's detail model.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 收藏成功显示提示信息
 */
final class CollectSuccessRunnable implements Runnable {

	/**
	 * 构造函数
	 * 
	 * @param taskRunnable
	 *            处理请求的线程
	 * @param result
	 *            返回结果对象
	 */
	CollectSuccessRunnable(CollectTaskRunnable taskRunnable, ImageResult result) {
		task = taskRunnable;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.view),
				WeShopDetailPageView.getActivity(task.view).getResources().getString(R.string.weshop_collect_ok),
				Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCollectButton(task.view).setText(R.string.weshop_collected);
		WeShopDetailPageView.getDetail(task.view).goods.collected = true;
		// The favorite object is replaced only when the reply carries one; otherwise the earlier
		// value stays.
		if (result.favorite != null) {
			WeShopDetailPageView.getDetail(task.view).goods.favorite = result.favorite;
		}
	}

	/**
	 * 返回结果对象
	 */
	private ImageResult result;
	/**
     * 处理请求的线程
     */
	private CollectTaskRunnable task;
}
