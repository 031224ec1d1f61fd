/*
 * Background job that adds the current detail-page item to the cart. It reads the goods ID, SKU ID
 * and chosen quantity from the detail view, builds the request URL with these and the common
 * params, and parses the reply into a CartResult. Each outcome goes back through the view's
 * handler as its own runnable: success with a positive count, a server failure, or an exception.
 */
package unnamed;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 添加到购物车线程类
 */
final class AddToCartRunnable implements Runnable {

	/**
	 * 构造函数
	 * 
	 * @param holder
	 *            触发添加的单击监听
	 */
	AddToCartRunnable(ExpandToggleClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		try {
			BaseActivity baseactivity = WeShopDetailPageView.getActivity(holder.view);
			// 获取商品ID
			long itemId = WeShopDetailPageView.getGoodsId(holder.view);
			// 获取商品skuID
			long skuId = WeShopDetailPageView.getSkuId(holder.view);
			// 获取商品数量
			int num = WeShopDetailPageView.getNumberPicker(holder.view).getNumber();
			// 根据不同的参数生成不同的路径
			String url = (new StringBuilder())
					.append((new StringBuilder())
							.append(ServerConfig.getServerUrl(baseactivity, ""))
							.append("/weshop/order/WsShopCartAdd.")
							.append(ServerConfig.extension).toString())
					.append("?ItemID=").append(itemId).append("&SkuId=")
					.append(skuId).append("&Num=").append(num)
					.append(ServerConfig.getCommonParams(baseactivity)).toString();
			// 获取服务器返回的结果
			CartResult cartresult = new CartResult(HttpClient.request(baseactivity, url, 0, true, false));
			if (cartresult.status.success) {
				// A successful reply with a count of 0 or less posts nothing; only the dialog is
				// dismissed below.
				if (cartresult.count > 0) {
					WeShopDetailPageView.getHandler(holder.view).post(new AddToCartSuccessRunnable(this,cartresult));
				}
			} else {
				WeShopDetailPageView.getHandler(holder.view).post(new AddToCartFailRunnable(this, cartresult));
			}
			WeShopDetailPageView.getProgressDialog(holder.view).dismiss();
		} catch (Exception exception) {
			// Any failure while reading the view, building the URL, requesting or parsing ends
			// here.
			exception.printStackTrace();
			(WeShopDetailPageView.getProgressDialog(holder.view)).dismiss();
			WeShopDetailPageView.getHandler((holder.view)).post(new AddToCartErrorRunnable(this, exception));
		}
	}

	/**
	 * Package-visible so the posted result runnables can reach the detail view through it.
	 */
	final ExpandToggleClickListener holder;
}
