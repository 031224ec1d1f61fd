package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.ralrotra.client3218557.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener {
	private ActionView actionView;

	public ActivityResultHandler(ActionView paramActionView) {
		this.actionView = paramActionView;
	}

	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only RESULT_OK (-1) is handled. A result that comes before the view is built is stored
		// and marked pending for the builder to replay; once built, it is handled straight away.
		if (resultCode == Activity.RESULT_OK)
			if (!ActionView.isLoaded(this.actionView)) {
				ActionView.setRequestCode(this.actionView, requestCode);
				ActionView.setResultCode(this.actionView, resultCode);
				ActionView.setResultIntent(this.actionView, data);
				ActionView.setPending(this.actionView, Boolean.valueOf(true));
			}else {
                ActionView.setPending(this.actionView, Boolean.valueOf(false));
			    this.actionView.handleActivityResult(requestCode, resultCode,
					data);
            }
	}
}
