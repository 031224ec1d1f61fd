/*
 * Click handler for the argue screen's submit action. It shows the activity's progress dialog,
 * then hands the request to ArgueSubmitTask on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.WeShopArgueActivity;

public final class ArgueSubmitListener implements View.OnClickListener
{
	final WeShopArgueActivity activity;

	public ArgueSubmitListener(WeShopArgueActivity parent)
	{
		activity = parent;
	}
	
	public final void onClick(View view)
	{
		WeShopArgueActivity.getProgressDialog(activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
