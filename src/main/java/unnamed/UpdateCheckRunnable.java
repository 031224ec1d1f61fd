/*
 * Background update check for the options screen that posts one of three runnables to the
 * activity's handler. A successful reply posts UpdateAvailableRunnable with a ready message and
 * download URL, and an unsuccessful one posts UpdateFailRunnable with the parsed reply. An
 * exception posts UpdateErrorRunnable with that exception.
 */
package unnamed;

import cn.ralrotra.client3218557.OptionListActivity;
import cn.ralrotra.client3218557.R;

/**
 * 检查版本更新
 */
final class UpdateCheckRunnable implements Runnable {
    final UpdateClickListener owner;

    UpdateCheckRunnable(UpdateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            OptionListActivity context = owner.adapter.activity;
            String url = ServerConfig.getServerUrl(context, "") + "/utility/Update." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(context);
            UpdateInfo update = new UpdateInfo(HttpClient.request(context, url, 0, true, true));
            if (update.status.success) {
                // The message is assembled off the UI thread as three labelled lines (version
                // title, size and change log), each label joined to its value by the same
                // separator character.
                final String msg = owner.adapter.activity.getString(R.string.new_version) + "\uff1a" + owner.adapter.activity.getString(R.string.title_update) + "\n"
                        + owner.adapter.activity.getString(R.string.size) + "\uff1a" + update.size + "\n" + owner.adapter.activity.getString(R.string.update_log) + "\uff1a"
                        +

                        update.changeLog;
                final String downloadUrl = update.downloadUrl;
                owner.adapter.activity.handler.post(new UpdateAvailableRunnable(this, msg, downloadUrl));
            } else {
                owner.adapter.activity.handler.post(new UpdateFailRunnable(this, update));
            }
        } catch (final Exception e) {
            // An exception, a parse error included, goes to UpdateErrorRunnable, so the UI still
            // hears back when the request or parsing throws.
            owner.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
        }
    }
}
