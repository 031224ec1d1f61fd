/*
 * Runs on a worker thread. It reads the target's params and the input bar text from the view,
 * builds a WsMsgAdd request and wraps the reply in MessageResponse. A successful status posts
 * MessageAppendTask and a failed one posts MessageSendFailTask, both to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

/**
 * Posts a message to the server and passes the result to the view's handler. An exception's message
 * is shown too.
 */
public final class SendMessageTask implements Runnable {
    /**
     * The sender whose listView supplies the activity, target, input bar and handler.
     */
    final WeShopMessageSender task;

    public SendMessageTask(WeShopMessageSender sender) {
        this.task = sender;
    }

    public final void run() {
        try {
            BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.task.listView);
            String params = WeShopMessageHistroyListView.getTarget(this.task.listView).params;
            String message = WeShopMessageHistroyListView.getInputBar(this.task.listView).getMessage();
            // Only the message is URL-encoded, with the one-argument URLEncoder.encode that uses
            // the platform default charset. The target params are inserted as given and the common
            // params go last.
            String url = ServerConfig.getServerUrl(activity, "") + "/weshop/user/WsMsgAdd." + ServerConfig.extension + "?" + params + "&Msg=" + URLEncoder.encode(message) + ServerConfig.getCommonParams(activity);
            MessageResponse response = new MessageResponse(HttpClient.request(activity, url, 0, true, false));
            if (response.status.success) {
                WeShopMessageHistroyListView.getHandler(this.task.listView).post(new MessageAppendTask(this, response));
            } else {
                WeShopMessageHistroyListView.getHandler(this.task.listView).post(new MessageSendFailTask(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is shown from a runnable posted to the handler, like the other
            // outcomes, rather than from this worker thread.
            WeShopMessageHistroyListView.getHandler(this.task.listView).post(new Runnable() {
                public void run() {
                    WeShopMessageHistroyListView.showErrorMessage(task.listView, WeShopMessageHistroyListView.getActivity(task.listView), e.getMessage());
                }
            });
        }
    }
}
