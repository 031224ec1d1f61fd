/*
 * Applies ApkDownloadThread's messages to the activity's stored progress dialog on the looper
 * given at construction: 0 sets the maximum to 100, 1 sets the percentage, 2 shows the done text
 * and installs apkDir/umspay.apk, and -1 shows the message's error string.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopPayActivity;

public final class UpdateHandler extends Handler
{
	 private WeShopPayActivity activity;
	 public UpdateHandler(WeShopPayActivity activity, Looper looper) {
		 super(looper);
		 this.activity = activity;
	 }
	 
	 @Override    
	 public final void handleMessage(Message msg)    
	 {        
			if(!Thread.currentThread().isInterrupted())    
			{        
				Log.i("msg what", String.valueOf(msg.what));
				switch (msg.what) {        
					//更新maxBar        
					case 0:
						WeShopPayActivity.getProgressDialog(activity).setMax(100); // 设置进度条的总长度                    
						break;                
					
					//更新progressBar   
					case 1:
						// Example: 512000 of 1024000 bytes gives 50. Multiplying by 100L first
						// keeps integer division from truncating to 0, and the divisor of at least
						// 1 avoids division by zero when the length is 0 or -1.
						int percent = (int) (activity.downloadedBytes * 100L / Math.max(1, activity.totalBytes));
						WeShopPayActivity.getProgressDialog(activity).setProgress(percent);
						break;
						
					case 2:
						WeShopPayActivity.getProgressDialog(activity).setMessage(
								activity.getResources().getString(R.string.downloadOver));
						WeShopPayActivity.installApk(activity, activity.apkDir + "/umspay.apk"); // 安装
						break;                
					case -1:                    
						String error = msg.getData().getString("error");                    
						WeShopPayActivity.getProgressDialog(activity).setMessage(error);                   
						break;            
				}      
			}        
			super.handleMessage(msg);    
		}
}
