/*
 * Runs an action's server request off the UI thread, passing the action's zid, id, source id and
 * parameter to ApiClient.executeAction and storing the response on the ActionView. The progress
 * dialog is dismissed in every outcome. Success hands the response to the view and marks it
 * completed, while a failed result or an exception posts a dialog through the view's handler.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ActionView;

public final class ActionRunnable implements Runnable {

	final ActionView actionView;
	
	public ActionRunnable (ActionView view) {
		actionView = view;
	}
	public final void run () {
		try {
			ActionView.setResponse(actionView, ApiClient.executeAction(ActionView.getActivity(actionView),ActionView.getAction(actionView).zid,ActionView.getAction(actionView).actionId,ActionView.getAction(actionView).sourceId, ActionView.getAction(actionView).actionParam, ActionView.getAction(actionView),false));
			ActionView.getProgressDialog(actionView).dismiss();
			if (!ActionView.getResponse(actionView).result.success) {
				ActionResult result = ActionView.getResponse(actionView).result;
				actionView.handler.post(new ActionFailRunnable(this,result));
			} else {
				ActionView.handleResponse(actionView);
				ActionView.setCompleted(actionView, true);
			}
		} catch (Exception e) {
			ActionView.getProgressDialog(actionView).dismiss();
			actionView.handler.post(new ActionErrorDialogRunnable(this, e));
		}
	}
}
