/*
 * Positive-button handler of the plug-in download prompt: it creates a horizontal progress dialog
 * stored on the activity, starts ApkDownloadThread and dismisses the prompt. The dialog is stored
 * before the thread starts because UpdateHandler reaches it through getProgressDialog as download
 * messages arrive.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopPayActivity;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    final WeShopPayActivity activity;

    public DownloadClickListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
    	// 1.显示下载进度条	                         
		WeShopPayActivity.setProgressDialog(activity, new ProgressDialog(activity));
    	WeShopPayActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);	                        
    	WeShopPayActivity.getProgressDialog(activity).setTitle(activity.getResources().getString(R.string.dialogTitle)); // 设置进度条标题                        
    	WeShopPayActivity.getProgressDialog(activity).setMessage(activity.getResources().getString(R.string.downloadInfo)); // 设置进度条显示内容                        
    	WeShopPayActivity.getProgressDialog(activity).setIndeterminate(false);	                        
    	// Neither the back key nor an outside touch closes it while the thread is writing the
    	// file.
    	WeShopPayActivity.getProgressDialog(activity).setCancelable(false);	                        
    	WeShopPayActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false);	                        
    	WeShopPayActivity.getProgressDialog(activity).setProgress(0);	                        
    	// Starts the bar at 1 so a sliver shows before message 0 sets the maximum to 100.
    	WeShopPayActivity.getProgressDialog(activity).incrementProgressBy(1);	                         
    	WeShopPayActivity.getProgressDialog(activity).show();	                         

			
    	// 2.进行下载	                        
    	new ApkDownloadThread(this).start();	                         
			
			
    	// 3.关闭AlertDialog	                        
    	dialog.dismiss();	                     
    }	
}
