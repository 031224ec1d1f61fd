/*
 * Downloads the payment plug-in APK on a worker thread into apkDir/umspay.apk, reporting to the
 * activity through sendHandlerMessage codes: 0 at start, 1 after each chunk, 2 when done, -1 on
 * failure. Byte counts go into the activity's totalBytes and downloadedBytes fields, which
 * UpdateHandler reads to work out the percentage.
 */
package unnamed;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread
{    
	private DownloadClickListener owner;

	ApkDownloadThread(DownloadClickListener owner) 
	{            
		this.owner = owner;        
	}        

	@Override    
	public final void run() { 
		try 
		{            
			// The plug-in's address is a setting on the server of this app.
			URL url = new URL(ServerConfig.getServerUrl(owner.activity, "")
					+ owner.activity.getString(R.string.umspay_apk_path)); // 取得资源对象
			// getInputStream throws for an HTTP error response, which lands in the catch below and
			// reports code -1.
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();                
			InputStream input = httpURLConnection.getInputStream();
			
			//创建文件	                
			owner.activity.totalBytes = httpURLConnection.getContentLength(); // 获得文件大小
			File file = new File(owner.activity.apkDir + "/umspay.apk");                 
			FileOutputStream output = new FileOutputStream(file);	                 
			// Code 1 is sent after every read of up to 1024 bytes, so a 1 MB file posts about a
			// thousand progress messages.
			byte[] buffer = new byte[1024]; 
                
			// 下载                
			owner.activity.downloadedBytes = 0;                
			// downloadedBytes is reset before code 0 so the first percentage starts from zero.
			WeShopPayActivity.sendHandlerMessage(this.owner.activity, 0);
			int length;	                
			while ((length = input.read(buffer)) != -1) 
			{                    
				output.write(buffer, 0, length);                    
				owner.activity.downloadedBytes = owner.activity.downloadedBytes + length;                    
				WeShopPayActivity.sendHandlerMessage(this.owner.activity, 1);   
			}	                 
			input.close();	                 
			output.close();	            
			//安装	            
			WeShopPayActivity.sendHandlerMessage(this.owner.activity, 2);
			} catch (Exception e) 
			{	                
			e.printStackTrace();	            
			// A part written before the failure is not kept, as any file of that name counts as the plug-in.
			new File(owner.activity.apkDir + "/umspay.apk").delete();
			// Code -1 tells UpdateHandler to put an error text into the progress dialog.
			WeShopPayActivity.sendHandlerMessage(this.owner.activity, -1);
		}
	 }	 
}
