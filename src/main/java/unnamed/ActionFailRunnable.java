/*
 * Holds the action runner and a result until it is posted. run shows the result on the runner's
 * action view first, then sets that view's completed flag.
 */
package unnamed;

import cn.ralrotra.client3218557.view.ActionView;

/**
 * Runs on the view's handler to show an unsuccessful result, then marks the action completed.
 */
final class ActionFailRunnable implements Runnable {
	
	private ActionRunnable runner;
	private ActionResult result;
	
	ActionFailRunnable (ActionRunnable runner, ActionResult actionResult) {
		this.runner = runner;
		result = actionResult;
	}
	public final void run() { 
		runner.actionView.showResult(result);
		ActionView.setCompleted(runner.actionView, true);
	}
}
