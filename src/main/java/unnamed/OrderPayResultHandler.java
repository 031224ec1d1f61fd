/*
 * Handles the result string delivered as message what 1. It closes the progress dialog, checks the
 * result's sign with the pay info key, and then either finishes the pay screen and opens a
 * follow-up screen, or shows an alert. It keeps only the pay activity, and reads that activity's
 * pay info, request code and target user through WeShopPayActivity's static accessors. Any
 * exception outside the inner try is printed and swallowed by the outer catch.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopPayActivity;

/**
 * 类WeShopPayActivity中支付宝支付用的道具。
 */
public final class OrderPayResultHandler extends Handler
{
	private WeShopPayActivity activity;

	public OrderPayResultHandler(WeShopPayActivity parent)
	{
		activity = parent;
	}

	/**
	 * Only message what 1 is handled. msg.obj must be the result string.
	 */
	public final void handleMessage(Message msg)
	{
		try
		{
			// The cast runs before the switch, so a non-String obj throws into the outer catch for
			// any what value.
			String strRet = (String) msg.obj;

			switch (msg.what)
			{
				case 1:
					activity.dismissProgressDialog();
					try
					{
						// This takes the text after resultStatus= up to and including the next
						// closing brace, e.g. "resultStatus={9000};..." gives "{9000}".
						String resultInfo = strRet.substring(strRet.indexOf("resultStatus=") +"resultStatus=".length(), strRet.indexOf("}",strRet.indexOf("resultStatus="))+1);
						PayResultParser payResultParser = new PayResultParser(strRet);
						// When the parser returns status 1, an alert is shown and resultInfo is
						// not examined.
						int status = payResultParser.checkSign(WeShopPayActivity.getPayInfo(activity).key);
						// Statuses 0 (nothing to check) and 2 (matching sign) both go on to the
						// resultInfo check.
						if(status == 1)
						{
							ApiClient.showAlert(activity, activity.getString(R.string.title_account),activity.getResources().getString(R.string.pay_is_wrong), android.R.drawable.ic_dialog_alert);
						}
						else
						{
							if (resultInfo.equals("{9000}"))
							{
								// The result is 60235 when the screen was opened with that request
								// code, and 1 otherwise.
								if(WeShopPayActivity.getRequestCode(activity) != 60235)
									activity.setResult(1);
								else
									activity.setResult(60235);
								// finish comes after setResult because the result is handed back
								// when the activity finishes.
								activity.finish();
								// The follow-up screen is a BaseActivity carrying a type-200003
								// action, a buyok flag and the pay screen's target user id.
								Intent shareTableIntent = new Intent(activity.getBaseContext(), BaseActivity.class);
								ActionItem shareTableActionItem = new ActionItem();
								shareTableActionItem.actionType = 200003;
								shareTableIntent.putExtra("buyok", true);
								shareTableIntent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
								shareTableIntent.putExtra("ActionItem", shareTableActionItem);
								activity.startActivityForResult(shareTableIntent, 60234);
							}
							else
							{
								// Other codes are looked up as a string named alpay_error_ plus
								// the code without braces, e.g. "{123}" gives alpay_error_123. A
								// missing name yields id 0, so getString throws and the catch
								// runs.
								int messageId = activity.getResources().getIdentifier("alpay_error_" + resultInfo.substring(1, resultInfo.length()-1), "string", activity.getPackageName());
								ApiClient.showAlert(activity, activity.getString(R.string.title_account), activity.getString(messageId), R.drawable.caution2);
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						// On any parsing failure, the raw result string is shown as the message.
						ApiClient.showAlert(activity, activity.getString(R.string.title_account), strRet, R.drawable.caution2);
					}
					break;
			}
			// Every message reaches Handler.handleMessage, which does nothing by default.
			super.handleMessage(msg);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
