/*
 * Opens FileListActivity with the isExtends extra set to true. It is started from the view's
 * activity with request code 3, so its result comes back through that activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.FileListActivity;
import cn.ralrotra.client3218557.view.ActionView;

public final class FileChooserClickListener implements View.OnClickListener {
	private ActionView actionView;

	public FileChooserClickListener(ActionView paramActionView) {
		this.actionView = paramActionView;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent(paramView.getContext(),
				FileListActivity.class);
		localIntent.putExtra("isExtends", true);
		ActionView.getActivity(this.actionView).startActivityForResult(
				localIntent, 3);
	}
}
