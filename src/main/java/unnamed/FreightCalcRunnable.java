/*
 * Runs on a thread started by ReceiverResultListener and asks the server for the freight of the
 * current cart at the chosen receiver's city. It builds the WsOrderCartYunfeiCalculator URL from
 * the cart id, the receiver's city and the view's receiver id. It then posts a
 * FreightResultRunnable with the parsed reply to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;

final class FreightCalcRunnable implements Runnable {
	final ReceiverResultListener task;
	private ReceiverInfo receiverInfo;
	
	FreightCalcRunnable(ReceiverResultListener task, ReceiverInfo receiverInfo)
	  {
	    this.task = task;
	    this.receiverInfo = receiverInfo;
	  }

	  public final void run() {
		try {
			BaseActivity activity = WeShopOrderCartView.getActivity(this.task.view);
			String cartId = WeShopOrderCartView.getCartId(this.task.view);
			// cityId comes from the picked receiver, while receiverId is read from the view, which
			// ReceiverResultListener sets to that receiver's id before starting this thread.
			int cityId = this.receiverInfo.cityId;
			long receiverId = WeShopOrderCartView.getReceiverId(this.task.view);
			// Cart 9, city 21 and receiver 3 give "&cartId=9&cityId=21&receiverId=3", so the query
			// after "?" begins with "&cartId=9".
			String parmas = "&cartId=" + cartId + "&cityId=" + cityId
					+ "&receiverId=" + receiverId;

			String  url = (ServerConfig.getServerUrl(activity,"") + "/weshop/order/WsOrderCartYunfeiCalculator."
					+ ServerConfig.extension + "?" + parmas + ServerConfig.getCommonParams(activity));

			FreightResult result = new FreightResult(HttpClient.request(activity, url, 0, true, false));
			WeShopOrderCartView.getHandler(this.task.view).post(new FreightResultRunnable(this, result));
		} catch (Exception e) {
			// Failures leave the displayed totals unchanged and show the error message.
			e.printStackTrace();
			WeShopOrderCartView.getHandler(this.task.view).post(new Runnable() {
				public void run() {
					WeShopOrderCartView.showMessage(task.view, WeShopOrderCartView.getActivity(task.view), WeShopOrderCartView.getActivity(task.view).getString(R.string.error));
				}
			});
		}
	}
}
