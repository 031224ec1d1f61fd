/*
 * Click handler for the add-photo cell of the evaluation grid. It opens BaseActivity for a result,
 * passing the first cover info, an action item of type 200007 and the pictures selected so far.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * 添加评论图片单击监听器
 */
final class AddPhotoClickListener implements View.OnClickListener
{
	AddPhotoClickListener(EvaluationAdapter evaluationadapter)
	{
		adapter = evaluationadapter;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(WeShopEvaluationView.getActivity(adapter.evaluationView), BaseActivity.class);
		ActionItem actionitem = new ActionItem();
		actionitem.actionType = 200007;
		//将封面信息、操作项和已选图片放入意图
		intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverInfos(adapter.evaluationView).get(0));
		intent.putExtra("ActionItem", actionitem);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.evaluationView));
		// The reply returns to the evaluation view's activity under request code 60234.
		WeShopEvaluationView.getActivity(adapter.evaluationView).startActivityForResult(intent, 60234);
	}
    //图片显示类
	private EvaluationAdapter adapter;
}
