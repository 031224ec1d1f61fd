package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener {
	private ActionView actionView;

	public ActivityResultHandler(ActionView paramActionView) {
		this.actionView = paramActionView;
	}

	public final void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		// Only RESULT_OK (-1) is handled. A result that comes before the view is built is stored
		// and marked pending for the builder to replay; once built, it is handled straight away.
		if (paramInt2 == -1)
			if (!ActionView.isLoaded(this.actionView)) {
				ActionView.setRequestCode(this.actionView, paramInt1);
				ActionView.setResultCode(this.actionView, paramInt2);
				ActionView.setResultIntent(this.actionView, paramIntent);
				ActionView.setPending(this.actionView, Boolean.valueOf(true));
			}else {
                ActionView.setPending(this.actionView, Boolean.valueOf(false));
			    this.actionView.handleActivityResult(paramInt1, paramInt2,
					paramIntent);
            }
	}
}
