/*
 * Checks on a worker thread whether an order has been paid, querying the server with the
 * activity's TID and TIDs plus the common parameters. It posts PayCheckSuccessTask to the
 * activity's handler only when the status succeeded and the response says paid. Any other reply,
 * or any exception, posts PayCheckFailTask instead.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.WeShopPayActivity;

final class PayCheckTask implements Runnable
{
	final PayCheckDialogListener listener;
	final DialogInterface dialog;
	
	PayCheckTask(PayCheckDialogListener listener, DialogInterface dialog)
	{
		this.listener = listener;
		this.dialog = dialog;
	}

	public final void run()
	{
		try
		{
			// TID and TIDs are appended without URL encoding, so they must already be query-safe.
			String action = "/weshop/order/WsOrderPayCheck." + ServerConfig.extension + "?TID=" + WeShopPayActivity.getTid(listener.activity) + "&TIDs=" + WeShopPayActivity.getTids(listener.activity) + ServerConfig.getCommonParams(listener.activity);
			PayCheckResponse response = new PayCheckResponse(HttpClient.request(listener.activity, ServerConfig.getServerUrl(listener.activity, "") + action, 0, true, false));
			if (response.status.success && response.paid)
			{
				WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckSuccessTask(this));
			}
			else
			{
				WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckFailTask(this));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckFailTask(this));
		}
	}
}
