/*
 * Registers the device automatically: doInBackground requests the passport UserRegAuto endpoint
 * and parses a RegResult, and onPostExecute acts on the outcome on the UI thread. On success, the
 * login string goes into ServerConfig and the credentials into the "login" preferences. The
 * registered flag is then set, the activity is told and the latch is released. When the server
 * answered with a failure, a retry runnable is posted instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.main;

public final class RegisterTask extends AsyncTask{

	Context context;
	private String title;
    private boolean success = false;
    RegResult result;
	public RegisterTask (Context context) {
		this.context = context;
	}
    protected final Object doInBackground(Object... params) {
        try {
            // The URL joins the server base, the UserRegAuto endpoint with the configured
            // extension, the developer name and the device parameters.
            String url = ServerConfig.getServerUrl(context, "") + "/passport/UserRegAuto." + ServerConfig.extension +"?DevName="+ context.getString(R.string.dev_Name) + ServerConfig.getDeviceParams(context);
            result = new RegResult(HttpClient.request(context,url,0,false,true));
            // Any exception leaves success false, so onPostExecute takes the failure branch. The
            // result field stays null only when the request or the RegResult constructor threw.
            success = result.status.success;
            title = result.status.message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    protected final void onPostExecute(Object result) {
        if (success) {
            ServerConfig.loginStr = this.result.loginStr;
            String password = this.result.password;
            // The credentials dialog shows only when the client_id string is empty. This if covers
            // only the dialog, so the saving below runs in both cases.
            if (context.getString(R.string.client_id).equals(""))
            new AlertDialog.Builder(context)
                    .setIcon(R.drawable.alert_dialog_icon)
                    .setTitle(title)
                    .setMessage(context.getString(R.string.reg_info_fmt)+"：\n\n"+context.getString(R.string.user_name)+"："+this.result.userName + context.getString(R.string.pwd) + "：" + password+"\n\n"+context.getString(R.string.reg_info_login))
                    .show();
            // commit writes the preferences synchronously, so the credentials are stored before
            // the registered flag is set and the latch is released.
            SharedPreferences pre = context.getSharedPreferences("login", 0);
            SharedPreferences.Editor localEditor = pre.edit();
            localEditor.putString("loginstr", this.result.loginStr);
            localEditor.putString("username", this.result.userName);
            localEditor.putString("password", password);
            localEditor.commit();
            main.registered = true;
            ApiClient.log("reg success");
			main.onRegistered(context);
            // The latch is counted down only on success, so a failed registration leaves it
            // waiting until a retry registers.
            main.getLatch().countDown();
            ApiClient.debug("ZhuiDebug", "latch.countDown()");
        } else
        {
        	// A retry is offered only when the server answered. A request that threw leaves result
        	// null: the load's retry (RetryLoadClickListener) registers again.
        	if (this.result != null) {
        		main.getHandler().post(new RegisterRetryRunnable(this));
        	}
        	
        }
        super.onPostExecute(result);
    }
}
