package unnamed;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 下载logo
 * 
 *
 */
public final class LoadShopLogoRunnable implements Runnable {
	final WeShopDetailPageView view;

	public LoadShopLogoRunnable(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			ImageResult result = ApiClient.downloadImage(view.getContext(), WeShopDetailPageView.getDetail(view).shop.logo.url);
			// Only a successful download is handed to the UI handler. An unsuccessful result does
			// nothing, and an exception is only printed.
			if (result.status.success)
				WeShopDetailPageView.getHandler(view).post(new CollectFailedRunnable(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
