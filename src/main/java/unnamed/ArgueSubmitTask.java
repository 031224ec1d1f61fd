/*
 * Runs off the UI thread to send the order argue message to the server and act on the reply. It
 * builds a request URL from the order's action parameters and the typed message, then reads the
 * reply's StatusInfo as an ActionResult. It then either closes the activity with a result code or
 * shows a toast. On every path it dismisses the progress dialog that ArgueSubmitListener opened.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable
{
	private ArgueSubmitListener listener;

	ArgueSubmitTask(ArgueSubmitListener listener)
	{
		this.listener = listener;
	}

	public final void run()
	{
		try
		{
			// The message goes through the one-argument URLEncoder.encode, which uses the platform
			// default charset. actionParam is appended unchanged, so it must already be a valid
			// query fragment.
			String action = "/weshop/order/WsOrderArgue." + ServerConfig.extension + "?" + WeShopArgueActivity.getOrder(this.listener.activity).actionParam + "&msg=" + URLEncoder.encode(WeShopArgueActivity.getMessageEdit(this.listener.activity).getText().toString()) + ServerConfig.getCommonParams(listener.activity);
			ActionResult actionResult = new ActionResult(HttpClient.request(listener.activity, ServerConfig.getServerUrl(listener.activity, "") + action, 0, true, false).getObject("StatusInfo"));
			WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
			if(actionResult.success == false)
			{
				// the message shows on the UI thread: a worker thread can't make a Toast
				listener.activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(listener.activity, actionResult.message, Toast.LENGTH_SHORT).show();
					}
				});
			}
			else
			{
				// Success hands result code 60235 to the caller before closing.
				this.listener.activity.setResult(60235);
				this.listener.activity.finish();
			}
		}
		catch(Exception e)
		{
			// Any failure, including a network or parsing error, shows the fixed send-failed
			// string rather than a server message.
			e.printStackTrace();
			WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
			listener.activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(listener.activity, R.string.tosend_fail, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
