/*
 * Removes the chosen image by clearing the view's image Uri. It then hides the preview with GONE
 * so it takes no space, and shows the placeholder again.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3218557.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
	private ActionView actionView;

	public ClearImageClickListener(ActionView paramActionView) {
		this.actionView = paramActionView;
	}

	public final void onClick(View paramView) {
		ActionView.setImageUri(this.actionView, (Uri) null);
		ActionView.getImagePlaceholder(this.actionView).setVisibility(View.VISIBLE);
		ActionView.getImagePreview(this.actionView).setVisibility(View.GONE);
	}
}
