/*
 * Dialog button handler that starts PayCheckTask on a new thread. The which field keeps the
 * constructor's value; onClick's parameter of the same name shadows it and is unused.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.WeShopPayActivity;

public final class PayCheckDialogListener implements DialogInterface.OnClickListener
{
	final WeShopPayActivity activity;
	final int which;
	
	public PayCheckDialogListener(WeShopPayActivity activity, int which)
	{
		this.activity = activity;
		this.which = which;
	}
	
	public final void onClick(DialogInterface dialog, int which)
	{
		new Thread(new PayCheckTask(this, dialog)).start();
	}
}
