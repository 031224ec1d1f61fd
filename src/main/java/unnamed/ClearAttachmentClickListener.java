/*
 * Removes the chosen attachment by clearing the view's attachment Uri and dropping the thumbnail
 * bitmap. It then hides the attachment panel with GONE, so the panel takes no space.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3218557.view.ActionView;

public final class ClearAttachmentClickListener implements View.OnClickListener {
	private ActionView actionView;

	public ClearAttachmentClickListener(ActionView paramActionView) {
		this.actionView = paramActionView;
	}

	public final void onClick(View paramView) {
		ActionView.setAttachmentUri(this.actionView, (Uri) null);
		ActionView.getAttachmentHolder(this.actionView).thumbnail
				.setImageBitmap(null);
		ActionView.getAttachmentHolder(this.actionView).panel.setVisibility(View.GONE);
	}
}
