/*
 * Shows a yes/no dialog asking the user to confirm payment. Yes runs PayConfirmedListener; no has
 * a null listener, so the dialog simply closes and nothing else happens.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopPayActivity;

public final class PayConfirmListener implements View.OnClickListener
{
	final WeShopPayActivity activity;

	public PayConfirmListener(WeShopPayActivity parent)
	{
		this.activity = parent;
	}

	public final void onClick(View view)
	{
		new AlertDialog.Builder(activity).setIcon(R.drawable.user_head).setTitle(R.string.title_account).setMessage(R.string.confirm_paied).setPositiveButton(R.string.button_yes, new PayConfirmedListener(this)).setNegativeButton(R.string.button_no, null).show();
	}
}
