/*
 * Starts the system camera with request code 1, writing the photo to a fixed camera.jpg under the
 * app's folder on external storage. When that storage is not mounted, it shows a dialog with the
 * storage state instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ActionView;

import java.io.File;
import java.io.IOException;

//拍照按钮点击事件监听
public final class CameraCaptureClickListener implements View.OnClickListener {
	private ActionView actionView;

	public CameraCaptureClickListener(ActionView paramActionView) {
		this.actionView = paramActionView;
	}

	public final void onClick(View paramView) {
		String state = Environment.getExternalStorageState();
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		if (state.equals("mounted"))//判断SD卡是否存在
		{
			String path = (Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separatorChar
					+ "Android/data/"
					+ ActionView.getActivity(CameraCaptureClickListener.this.actionView)
							.getPackageName() + "/files/camera.jpg");
			File file = new File(path);
			try {
				// The file and its parent folders are created in advance so the camera has a
				// target. A creation failure is only logged, and the camera is still started.
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();// 创建文件
				}
			} catch (IOException localIOException) {
				ApiClient.logError("ZhuiDebug", "Could not create file.",
						localIOException);
			}
			ApiClient.debug("ZhuiDebug", path);
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");// 调用android的照相机
			// Passing the output Uri asks the camera app to save the full-size image to that file.
			intent.putExtra("output", uri);// 设置拍照输出到file
			ActionView.getActivity(actionView).startActivityForResult(intent, 1);
			
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					ActionView.getActivity(actionView));
			builder.setMessage(
					ActionView.getActivity(actionView).getString(
							R.string.sdcard_unavailable)
							+ state).setCancelable(true);

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

}
