/*
 * Asks the server for the cart count off the UI thread and stores it in the application-wide
 * fields only when the status succeeds. It then writes the count to the badge of the goods page
 * held in page. Errors and failed statuses end with null, which leaves the badge alone.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/** Loads the count of the user's cart, once after the start, and shows it on the goods page's badge. */
public final class WeShopDetailExtraTask extends AsyncTask {
	private final BaseActivity activity;
	/** The goods page that started the task. */
	public WeShopDetailPageView page;

	public WeShopDetailExtraTask(BaseActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object... params) {
		try {
			CartResult cart = new CartResult(HttpClient.request(activity, ServerConfig.getServerUrl(activity, "")
					+ "/weshop/order/WsShopCartCount." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(activity), 0, false, true));
			if (cart.status.success) {
				MyApplication.cartCount = cart.count;
				MyApplication.extraLoaded = true;
				return cart;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected final void onPostExecute(Object cart) {
		// page is public and set from outside; while it is null the count is still stored, but the
		// badge is left unchanged.
		if (cart == null || page == null)
			return;
		TextView badge = WeShopDetailPageView.getCartCountText(page);
		badge.setText(String.valueOf(((CartResult) cart).count));
		badge.setVisibility(((CartResult) cart).count > 0 ? View.VISIBLE : View.GONE);
	}
}
