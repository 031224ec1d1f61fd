/*
 * Submits the cart order to the server and acts on the reply. It first adds one fragment per
 * non-empty shop remark and per selected coupon to the view's accumulated parameter strings. It
 * then builds the WsOrderCartSubmit URL from the cart id, those strings, the receiver id and the
 * order identity. On success it sets result code 10009 and opens either the pay screen with trade
 * ids and pay types, or a generic screen carrying a buy-ok action. On a failed status or an
 * exception, a message is posted to the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopPayActivity;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitRunnable implements Runnable {
	final CartSubmitStartRunnable task;

	CartSubmitRunnable(CartSubmitStartRunnable task) {
		this.task = task;
	}

	public final void run() {
		int i;
		String data = null;
		String url = null;
		try {
			i = 0;
			// Each non-empty remark adds "&sellerComment_<shopId>=<encoded remark>", e.g. shop 5
			// and remark "a b" give "&sellerComment_5=a+b".
			while (i < this.task.listener.view.remarks.size()) {
				if (!this.task.listener.view.remarks.get(i).remark.equals("")) {
					data = "&sellerComment_" + this.task.listener.view.remarks.get(i).shopId + "=" + URLEncoder
							.encode(this.task.listener.view.remarks.get(i).remark);
					// The fragment goes into the view's state rather than a local string, and is
					// read back below through getSellerComments.
					WeShopOrderCartView.appendSellerComment(this.task.listener.view, data);
				}
				i ++;
			}
			int j = 0;
			while (j < this.task.listener.view.couponStates.size()) {
				// Only selected coupons whose selectedId is not -1 are sent, e.g. shop 10 and id
				// 7 give "&counponId_10=7".
				if ((this.task.listener.view.couponStates.get(j).selected) && (this.task.listener.view.couponStates.get(j).selectedId != -1)) {
					data = "&counponId_" + this.task.listener.view.couponStates.get(j).shopId + "=" + this.task.listener.view.couponStates.get(j).selectedId;
					WeShopOrderCartView.appendCouponParam(this.task.listener.view, data);
				}
				j++;
			}
			// These values are read after both loops, so remark and coupon already hold the
			// fragments appended above.
			BaseActivity activity = WeShopOrderCartView.getActivity(this.task.listener.view);
			String cart_id = WeShopOrderCartView.getCartId(this.task.listener.view);
			String remark = WeShopOrderCartView.getSellerComments(this.task.listener.view);
			String coupon = WeShopOrderCartView.getCouponParams(this.task.listener.view);
			long receiverID = WeShopOrderCartView.getReceiverId(this.task.listener.view);
			String orderIdentity = WeShopOrderCartView.getCartInfo(this.task.listener.view).orderIdentity;
			// With server base B, cart id 9, remark fragment "&sellerComment_5=a+b", no coupons
			// and receiver 3, this gives
			// B/weshop/order/WsOrderCartSubmit.<extension>?CartID=9&sellerComment_5=a+b&ReceiverId=3&OrderIdentity=<identity>,
			// followed by the common parameters.
			url = ServerConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + ServerConfig.extension+"?CartID=" + cart_id + remark + coupon + "&ReceiverId=" + receiverID + "&OrderIdentity=" + orderIdentity + ServerConfig.getCommonParams(activity);

			CartSubmitResult result = new CartSubmitResult(HttpClient.request(activity, url, 0, true, false));
			// The loading dialog from the submit click is closed before the status is checked, so
			// it closes for both success and a failed status.
			WeShopOrderCartView.getLoadingDialog(this.task.listener.view).dismiss();
			if (result.status.success) {
				Intent intent = new Intent();
				// The result code is set with the first, empty intent; the variable is then
				// reassigned, so the caller receives only the code and that empty intent.
				WeShopOrderCartView.getActivity(this.task.listener.view).setResult(10009, intent);
				if (result.needPay) {
					intent = new Intent(WeShopOrderCartView.getActivity(this.task.listener.view), WeShopPayActivity.class);
					// Both branches start their screen with request code 60234, the same code
					// ReceiverResultListener accepts.
					intent.putExtra("TIDs", result.tids);
					intent.putExtra("PayTypeList", result.payTypes);
					WeShopOrderCartView.getActivity(this.task.listener.view).startActivityForResult(intent, 60234);
				} else {
					intent = new Intent(WeShopOrderCartView.getActivity(this.task.listener.view), BaseActivity.class);
					ActionItem action = new ActionItem();
					// The next screen learns of the completed purchase through the buyok flag and
					// an ActionItem of type 200003.
					action.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("ActionItem", action);
					WeShopOrderCartView.getActivity(this.task.listener.view).startActivityForResult(intent, 60234);
				}
				// Returning here keeps the error post below for the failed-status case only.
				return;
			}
			WeShopOrderCartView.getHandler(this.task.listener.view).post(new CartSubmitErrorRunnable(this, result));
		} catch (Exception e) {
			// On exception the dialog is dismissed and the error message is shown.
			WeShopOrderCartView.getLoadingDialog(this.task.listener.view).dismiss();
			e.printStackTrace();
			WeShopOrderCartView.getHandler(this.task.listener.view).post(new Runnable() {
				public void run() {
					WeShopOrderCartView.showMessage(task.listener.view, WeShopOrderCartView.getActivity(task.listener.view), WeShopOrderCartView.getActivity(task.listener.view).getString(R.string.error));
				}
			});
		}
	}
}
