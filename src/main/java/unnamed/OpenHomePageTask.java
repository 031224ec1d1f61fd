/*
 * Fetches a home page for an action item in the background while a loading dialog shows, then acts
 * on the result according to mode. With a successful status, mode 0 starts BaseActivity with the
 * page and item details as extras, and mode 1 starts it for a result. A negative mode embeds a
 * WeShopPersonalCenterView in the given container, and a mode above 1 builds the intent but starts
 * nothing. A failed status or a failed load shows a message through ActionRouter, and the dialog
 * is dismissed on every path through onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.component.LayoutRelative;
import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;

public final class OpenHomePageTask extends AsyncTask {

    private LoadingDialog progressDialog;

    private Context       context;

    private ActionItem    params;

    private int           mode;

    private InnerItem     innerItem;

    private LayoutRelative container;

    private RelativeLayout.LayoutParams layoutParams;

    private HomePageData  homeData;

    private Intent        intent;

    public OpenHomePageTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container,
        RelativeLayout.LayoutParams layoutParams) {

        this.context = context;
        this.params = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;

        // Creating the task already shows the dialog, before execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    /** params[0], when given, is sent after the action's parameters (the personal center's Flag). */
    protected final Object doInBackground(Object... params) {
        // With no argument the suffix is empty and actionParam is sent alone; for example,
        // actionParam "&a=1" with "&Flag=2" is sent as "&a=1&Flag=2".
        return loadHomePage(params.length > 0 ? (String) params[0] : "");
    }

    protected final void onPostExecute(Object param) {
        // 如果结果不为空
        if (this.homeData != null) {

            if (this.homeData.status.success) {
                // Modes 0 and 1 open a new screen; a negative mode relies on container and
                // layoutParams, because the view is added to that container instead.
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("HomePage", this.homeData);
                    intent.putExtra("ActionItem", this.params);
                    intent.putExtra("ZID", this.params.zid);
                    intent.putExtra("ActionID", this.params.actionId);
                    intent.putExtra("SourceID", this.params.sourceId);
                    intent.putExtra("ActionParam", this.params.actionParam);
                    intent.putExtra("InnerItem", this.innerItem);
                    // Unless keepHistory is set, the opened activity is kept out of the history stack.
                    if (!this.params.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    // 直接启动新窗口
                    if (mode == 0) {
                        context.startActivity(intent);
                    }
                    // 启动新窗口并等待返回结果
                    else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                }
                else {
                    // 在当前容器中嵌入个人中心视图
                    WeShopPersonalCenterView child = new WeShopPersonalCenterView(context);
                    child.setLayoutParams(this.layoutParams);
                    child.bind((BaseActivity) context, this.params, this.homeData);
                    this.container.addView(child);
                }
            }
            else {

                // The failed status goes to ActionRouter.showResultMessage together with its message, which also
                // needs an Activity context.
                ActionRouter.showResultMessage((Activity) context, this.homeData.status.message, this.homeData.status);

            }
        }
        else {
            // homeData stays null when the request threw, so this branch reports the failed-load
            // message with no status.
            ActionRouter.showResultMessage((Activity) context, context.getString(R.string.remote_url_failed), null);
        }
        // 消失Loading
        this.progressDialog.dismiss();
        super.onPostExecute(param);
    }

    /**
     * Runs on the background thread and stores the page in the homeData field, which onPostExecute
     * reads instead of its parameter; after an exception the field keeps its previous value, which
     * is null for a new task.
     */
    private HomePageData loadHomePage(String extraParam) {
        try {
            // 执行请求
            homeData = ApiClient.getHomePage(context, params.actionParam + extraParam, 1, 20);
        }
        catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }

        return homeData;
    }
}
