/*
 * Opens ImageViewDialogActivity for a tapped image, passing the source item's sourceId as the
 * SourceID extra. It uses a plain startActivity, so no result comes back to the view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.ImageViewDialogActivity;
import cn.ralrotra.client3218557.view.ActionView;

//图片点击事件监听
public final class ImageViewClickListener implements View.OnClickListener {
	private ActionView actionView;
	private SourceItem sourceItem;

	public ImageViewClickListener(ActionView paramActionView,
			SourceItem paramSourceItem) {
		this.actionView = paramActionView;
		this.sourceItem = paramSourceItem;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(ActionView
				.getActivity(this.actionView),
				ImageViewDialogActivity.class);
		localIntent.putExtra("SourceID", this.sourceItem.sourceId);
		ActionView.getActivity(this.actionView).startActivity(localIntent);
	}
}
