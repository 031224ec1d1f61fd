/*
 * Sends the logout request for the options screen and posts LogoutSuccessRunnable or
 * LogoutFailRunnable to the activity's handler, which is how the result reaches the UI thread.
 */
package unnamed;

import cn.ralrotra.client3218557.OptionListActivity;

final class LogoutRunnable implements Runnable {
    /**
     * Package-visible because the posted runnables walk owner.owner.owner.adapter.activity to
     * reach the activity.
     */
    final LogoutDialogListener owner;

    LogoutRunnable(LogoutDialogListener owner) {
        this.owner = owner;
    }

    /**
     * Network call off the UI thread; only the StatusInfo object decides success. An exception
     * counts as a failure.
     */
    @Override
    public final void run() {
        try {
            OptionListActivity context = owner.owner.adapter.activity;
            // The path suffix comes from ServerConfig.extension, and the common parameters follow
            // the question mark.
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/login/WsUserLogout." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(context);
            ActionResult result = new ActionResult(HttpClient.request(context, url, 0, true, false).getObject("StatusInfo"));
            if (result.success) {
                owner.owner.adapter.activity.handler.post(new LogoutSuccessRunnable(this));
            } else {
                owner.owner.adapter.activity.handler.post(new LogoutFailRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.owner.adapter.activity.handler.post(new LogoutFailRunnable(this));
        }
    }
}
