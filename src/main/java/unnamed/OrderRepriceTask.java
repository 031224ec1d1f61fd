/*
 * Requests the submit-calc endpoint with the view's cart id and the owner's chosen count and
 * coupon. It parses the reply and posts an OrderSubmitPriceUpdater to the view's handler, which
 * applies the result on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

/** Prices the buy-now order again for the user's choice; the discounts go to the screen. */
public final class OrderRepriceTask implements Runnable {
	final SubmitChoice owner;

	public OrderRepriceTask(SubmitChoice owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			OrderSubmitResult result = new OrderSubmitResult(HttpClient.request(WeShopOrderSubmitView.getActivity(owner.view),
					ServerConfig.getServerUrl(WeShopOrderSubmitView.getActivity(owner.view), "") + "/weshop/order/WsOrderSubmitCalc."
							+ ServerConfig.extension + "?CartID=" + WeShopOrderSubmitView.getOrderData(owner.view).cartId
							+ "&BuyCount=" + owner.selectedRange + "&CouponId=" + owner.couponId
							+ ServerConfig.getCommonParams(WeShopOrderSubmitView.getActivity(owner.view)), 0, false, true));
			WeShopOrderSubmitView.getHandler(owner.view).post(new OrderSubmitPriceUpdater(this, result));
		} catch (Exception e) {
			ApiClient.logError("OrderRepriceTask", "price", e);
		}
	}
}
