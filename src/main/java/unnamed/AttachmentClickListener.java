/*
 * Opens ImageViewDialogActivity for a SourceItem when its attachment view is tapped, starting it
 * from the ActionView's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.ImageViewDialogActivity;
import cn.ralrotra.client3218557.view.ActionView;

public final class AttachmentClickListener implements View.OnClickListener {

	private ActionView actionView;
	private SourceItem sourceItem;

	public AttachmentClickListener(ActionView actionView, SourceItem sourceItem) {
		this.actionView = actionView;
		this.sourceItem = sourceItem;
	}

	/**
	 * Opens the image dialog for this source. Only the source id travels in the intent, under the
	 * key SourceID.
	 */
	public final void onClick(View v) {
		// sourceId is read at click time, not when the listener is built, so the intent carries
		// the item's current value.
		Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", sourceItem.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
