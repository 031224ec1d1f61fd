/*
 * AsyncTask that uploads one evaluation photo. The constructor marks the item as not deletable at
 * progress 0 and redraws the grid. doInBackground reads the image file, sends it with
 * HttpClient.upload along with the handler, adapter and item, and wraps the reply in a PicGroup.
 * On success, onPostExecute adds the group to the view's uploaded list and sets the item to 100.
 * On failure, ResetUploadStateRunnable puts the item back.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

/**
 * 图片上传任务，执行图片上传并更新进度
 */

public final class UploadImageTask extends AsyncTask {
	/**
	 * 图片组对象
	 */
	private PicGroup result;
	/**
	 * 图片的位置标识
	 */
	int position;

	/**
	 * 构造函数
	 * 
	 * @param evaluationview
	 *            评论界面
	 * @param position
	 *            图片的位置
	 */
	public UploadImageTask(WeShopEvaluationView evaluationview, int position) {
		evaluationView = evaluationview;
		// position indexes the adapter's list; it must still point at the same item when the
		// upload finishes.
		this.position = position;
		WeShopEvaluationView.getPicAdapter(evaluationView).getEvaluationItem(this.position).deletable = 0;
		WeShopEvaluationView.getPicAdapter(evaluationView).getEvaluationItem(this.position).progress = 0;
		// The constructor calls notifyDataSetChanged, so the task must be created on the UI
		// thread.
		WeShopEvaluationView.getPicAdapter(evaluationView).notifyDataSetChanged();
	}

	/**
	 * 执行上传
	 * 
	 * @return 图片组对象
	 */
	private PicGroup doUpload() {
		try {
			byte imageBytes[] = null;
			EvaluationItem item = WeShopEvaluationView.getPicAdapter(evaluationView)
					.getEvaluationItem(position);
			// Only type 1 items are read from disk; for other types the payload stays null.
			if (item.type == 1)
				imageBytes = Md5Util.toBytes(
						BitmapFactory
								.decodeFile(WeShopEvaluationView.getImagePath(
										evaluationView,
										WeShopEvaluationView.getPicAdapter(evaluationView).getEvaluationItem(
												position).path)), false);

			UploadFile uploadFiles[] = new UploadFile[1];
			EvaluationItem item1 = WeShopEvaluationView.getPicAdapter(evaluationView).getEvaluationItem(
					position);
			// The upload's file name is the photo's path.
			String file_name = (new StringBuilder()).append(item1.path)
					.toString();
			String name = "Camera.jpg";
			uploadFiles[0] = new UploadFile(name,
					imageBytes, file_name, "image/jpeg");
			BaseActivity baseactivity = WeShopEvaluationView.getActivity(evaluationView);
			Handler handler = WeShopEvaluationView.getHandler(evaluationView);
			EvaluationAdapter evaluationadapter = WeShopEvaluationView.getPicAdapter(evaluationView);
			EvaluationItem evaluationItem = WeShopEvaluationView.getPicAdapter(
					evaluationView).getEvaluationItem(position);
			String url = (new StringBuilder())
					.append(ServerConfig.getServerUrl(WeShopEvaluationView.getActivity(evaluationView), "")).append("/api/PicUpload.")
					.append(ServerConfig.extension).toString();
			String params = (new StringBuilder()).append(("itemId=0&picType=2"))
					.append(ServerConfig.getCommonParams(baseactivity))
					.toString();
			result = new PicGroup(HttpClient.upload(baseactivity, url, params, uploadFiles, handler, evaluationadapter, evaluationItem));
		} catch (Exception exception) {
			exception.printStackTrace();
			// The reset is posted rather than run here, because this code runs on the background
			// thread and the reset touches the adapter.
			WeShopEvaluationView.getHandler(evaluationView).post(
					new ResetUploadStateRunnable(this));
		}
		// After a failure, result stays null, which onPostExecute treats as a failed upload.
		return result;
	}

	@Override
	protected final Object doInBackground(Object args[]) {
		return doUpload();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		// Runs on the UI thread after doUpload; a failed upload (null) was already reset by
		// ResetUploadStateRunnable.
		PicGroup uploadimage = (PicGroup) obj;
		if (uploadimage == null)
			return;
		WeShopEvaluationView.getUploadedPics(evaluationView).add(uploadimage);
		// At progress 100 the adapter hides the mask and the percentage text.
		WeShopEvaluationView.getPicAdapter(evaluationView).getEvaluationItem(position).progress = 100;
		WeShopEvaluationView.getPicAdapter(evaluationView).notifyDataSetChanged();
	}

	final WeShopEvaluationView evaluationView;

}
