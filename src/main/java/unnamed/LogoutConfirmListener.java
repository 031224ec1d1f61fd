/*
 * Confirms logout by clearing the login string in ServerConfig and the stored loginstr, username
 * and password in the "login" preferences. It then resets TSID and haveSend through PrefsHelper,
 * sets result 1 and closes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements DialogInterface.OnClickListener
{
	private LogoutClickListener parent;

	LogoutConfirmListener(LogoutClickListener listener)
	{
		this.parent = listener;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		ServerConfig.loginStr = "";
		SharedPreferences.Editor editor = this.parent.parent.activity.getSharedPreferences("login", 0).edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		// commit writes synchronously, so the cleared credentials are on disk before the activity
		// finishes.
		editor.commit();
		this.parent.parent.activity.setResult(1);
		SharedPreferences shpre = this.parent.parent.activity.getBaseContext().getSharedPreferences("cn.ralrotra.client3218557_preferences", 0);
		PrefsHelper spre = new PrefsHelper(shpre);
		spre.putString("TSID", "");
		spre.putBoolean("haveSend", false);
		this.parent.parent.activity.finish();
	}
}
