/*
 * Requests payment data for an order off the UI thread and hands it to the chosen payment path.
 * doInBackground calls queryOrder, which builds the WsOrderPay URL, stores the ResponseWrapper on
 * the activity, and yields false if the request throws or reports no success. onPostExecute then
 * reads that stored response body and, by payType, passes it to PaySender, PayChecker, an in-app
 * URL action or the Initialize activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayOrderTask extends AsyncTask {
	private long tid;
	private String tids;
	private Context context;
	private int payType;
	final WeShopPayActivity activity;

	@Override
	protected final Object doInBackground(Object[] params) {
		return queryOrder();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// result is never null, since queryOrder always returns a boxed true or false.
		Boolean success = (Boolean) result;
		if (success) {
			try {
				ActionItem actionItem = new ActionItem();
				switch (payType) {
				case 1:
					PaySender paySender = new PaySender();
					boolean sendOrderResult = paySender.pay(WeShopPayActivity.getResponse(activity).body,
							WeShopPayActivity.getPayHandler(activity), 1, activity);
					// Only a successful send swaps the current dialog for a waiting dialog from
					// ApiClient.showProgress.
					if (sendOrderResult == true) {
						activity.dismissProgressDialog();
						WeShopPayActivity.setProgressDialog(activity, ApiClient.showProgress(activity, null, activity.getString(R.string.waitingText), false));
					}
					break;
				case 2:
					activity.dismissProgressDialog();
					String response_msg = WeShopPayActivity.getResponse(activity).body;
					// startPay gets the body with "00"; any return other than 0 opens a dialog
					// whose buttons go to PayInstallConfirmListener and PayCancelListener.
					int i = PayChecker.startPay(activity, null, null, response_msg, "00");
					if (i == 0) {
					} else {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(
								activity);
						alertDialog.setIcon(R.drawable.ic_report_problem)
								.setTitle(R.string.dialogTitle)
								.setMessage(R.string.dialogMsg)
								.setPositiveButton(R.string.confirm,
										new PayInstallConfirmListener(this))
								.setNegativeButton(R.string.cancel_button,
										new PayCancelListener(this));
						alertDialog.create().show();
					}
					break;
				case 3:
					activity.dismissProgressDialog();
					// Types 3 and 4 treat the body as a URL and route it as action type 10,
					// marking the payment pending before routing.
					actionItem.actionType = 10;
					actionItem.url = WeShopPayActivity.getResponse(activity).body;
					WeShopPayActivity.setPayPending(activity, true);
					ActionRouter.route(
							this.context, actionItem, null
							);
					break;
				case 4:
					activity.dismissProgressDialog();
					actionItem.actionType = 10;
					actionItem.url = WeShopPayActivity.getResponse(activity).body;
					WeShopPayActivity.setPayPending(activity, true);
					ActionRouter.route(
							this.context, actionItem, null
							);
					break;
				case 5:
					activity.dismissProgressDialog();
					if (WeShopPayActivity.getResponse(activity).body != null) {
						// The body must have at least three '|' fields with a non-empty third:
						// "a|b|c" passes, while "a|b" or "a|b|" (split drops trailing empties)
						// shows the failure toast.
						String[] temp = WeShopPayActivity.getResponse(activity).body.split("\\|");
						if (temp.length < 3 || temp[2].equals("")) {
							Toast.makeText(
									activity,
									activity.getResources()
											.getString(R.string.weixinpayfail),
									Toast.LENGTH_LONG).show();
						} else {

							Intent intent = new Intent(activity,
									Initialize.class);
							// The whole body, not only its third field, is passed as the xml
							// extra.
							intent.putExtra("xml",
									WeShopPayActivity.getResponse(activity).body);
							intent.putExtra("istest", "0");
							// Request code 0 is what the activity's onActivityResult receives when
							// Initialize returns.
							activity.startActivityForResult(intent, 0);
						}
					} else {
						Toast.makeText(
								activity,
								activity.getResources().getString(
										R.string.weixinpaydown),
								Toast.LENGTH_LONG).show();						
					}
					break;
				}
			} catch (Exception e) {
				// An exception in any branch ends in a generic error toast.
				Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			// On failure the waiting dialog is dismissed before the error toast.
			activity.dismissProgressDialog();
			Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	public PayOrderTask(WeShopPayActivity activity, String tids, long tid,
			Context context, int payType) {
		super();
		this.activity = activity;
		this.tid = tid;
		this.tids = tids;
		this.context = context;
		this.payType = payType;
	}

	private Boolean queryOrder() {
		boolean result = true;
		try {
			// Example: tid 12, tids "12,13" and payType 3 give a query of
			// ?TID=12&TIDs=12,13&PayType=3 followed by the common params.
			String url = ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderPay."
					+ ServerConfig.extension + "?TID=" + tid + "&TIDs=" + tids
					+ "&PayType=" + payType + ServerConfig.getCommonParams(context); 
			WeShopPayActivity.setResponse(activity, new ResponseWrapper(
					HttpClient.request(context, url
							, 0, true, false))
					); 
			// A stored response whose result.success is false also counts as failure.
			if (WeShopPayActivity.getResponse(activity).result.success == false) {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
}
