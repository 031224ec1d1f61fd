/*
 * Dialog button handler that opens RegActivity with the extra isExtends set to true. It then
 * finishes the activity behind the account dialog, so the register screen takes its place.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3218557.RegActivity;

final class OpenRegisterListener implements DialogInterface.OnClickListener
{
	private LogoutClickListener parent;

	OpenRegisterListener(LogoutClickListener listener)
	{
		this.parent = listener;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent();
		intent.setClass(this.parent.parent.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		this.parent.parent.activity.startActivity(intent);
		this.parent.parent.activity.finish();
	}
}
