/*
 * Runs off the UI thread. It calls ApiClient.downloadImage with the shop logo URL and, when the
 * returned status succeeds, posts UncollectSuccessRunnable to the page's handler.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 取消收藏请求处理线程
 * 
 *
 */
public final class UncollectTaskRunnable implements Runnable {
	/**
	 * Package-visible so that the posted UncollectSuccessRunnable can read the page through its
	 * holder.
	 */
	final WeShopDetailPageView view;

	public UncollectTaskRunnable(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			ImageResult result = ApiClient.downloadImage(view.getContext(), WeShopDetailPageView.getDetail(view).shop.logo.url);
			// Only a successful un-collect is handed to the UI handler. An unsuccessful result does
			// nothing, and an exception is only printed.
			if (result.status.success)
				WeShopDetailPageView.getHandler(view).post(new UncollectSuccessRunnable(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
