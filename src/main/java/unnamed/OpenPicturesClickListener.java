/*
 * Starts a new BaseActivity for the detail's pictures: the intent carries the picture list under
 * "Pictures" and an ActionItem of type 200002 under "ActionItem", so the started activity receives
 * both the list and the action type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopDetailPageView;

/**
 * 打开下一层去显示所有图片
 * 
 *
 */
public final class OpenPicturesClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public OpenPicturesClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
		intent.putExtra("Pictures", WeShopDetailPageView.getDetail(view).pictures);
		ActionItem item = new ActionItem();
		item.actionType = 200002;
		intent.putExtra("ActionItem", item);
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
