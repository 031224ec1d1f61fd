package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.MyApplication;

/** Loads the count of the user's cart, once after the start. */
public final class WeShopDetailExtraTask extends AsyncTask {
	private final BaseActivity activity;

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
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
