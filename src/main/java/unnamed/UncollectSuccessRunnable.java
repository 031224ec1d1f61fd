/*
 * Applies a successful result to the detail page: it shows the weshop_uncollect_ok toast, sets the
 * collect button back to its collect text, marks the goods as not collected and takes any new
 * collectTarget. UncollectTaskRunnable posts it through the page's handler, and it reaches the
 * page through that holder's view field.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 显示提示信息并将收藏状态置为未收藏
 */
final class UncollectSuccessRunnable implements Runnable
{

	/**
	 * 构造函数
	 * 
	 * @param holderRunnable
	 *            处理请求的holder
	 * @param result
	 *            返回结果对象
	 */
	UncollectSuccessRunnable(UncollectTaskRunnable holderRunnable,
			ImageResult result) {
		holder = holderRunnable;
		this.result = result;
	}

	@Override
	public final void run() {
		// Must run on the UI thread because it shows a Toast and changes the button. The stored
		// collectTarget is replaced only when the result carries one.
		Toast.makeText(holder.view.getContext(),
				WeShopDetailPageView.getActivity(holder.view).getResources().getString(R.string.weshop_uncollect_ok),
				Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCollectButton(holder.view).setText(R.string.weshop_collect);
		// collected is cleared even when the result carries no collectTarget.
		WeShopDetailPageView.getDetail(holder.view).goods.collected = false;
		if (result.collectTarget != null) {
			WeShopDetailPageView.getDetail(holder.view).goods.collectTarget = result.collectTarget;
		}
	}

	/**
	 * 返回结果对象
	 */
	private ImageResult result;
	/**
	 * holder
	 */
	private UncollectTaskRunnable holder;
}
