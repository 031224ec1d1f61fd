/*
 * Fetches one shop location by locId over HTTP in doInBackground, then hands the parsed result to
 * onPostExecute on the UI thread. There the result either becomes a BaseActivity intent carrying
 * the shop and the ActionItem's fields, or is bound into a WeShopAroundDetailView that is added to
 * the given layout. The offline flag, set on the worker thread, decides which error message
 * appears when no shop came back.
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
import cn.ralrotra.client3218557.view.WeShopAroundDetailView;

/**
 * Loads one shop location's detail in the background. Depending on mode it then opens a screen for it
 * or adds it inline to the given layout.
 */
public final class AroundShopDetailTask extends AsyncTask
{
    /**
     * The loading dialog appears as soon as the task is constructed, before execute, and
     * onPostExecute dismisses it. The layout and layout parameters are used only when mode is
     * negative.
     */
    public AroundShopDetailTask(Context context1, ActionItem actionitem, int mode, int locId, InnerItem inneritem, LayoutRelative layoutrelative, android.widget.RelativeLayout.LayoutParams layoutparams)
    {
        actionItem = actionitem;
        context = context1;
        this.mode = mode;
        innerItem = inneritem;
        layout = layoutrelative;
        layoutApp = layoutparams;
        this.locId = locId;
        dialog = LoadingDialog.create(context1);
        dialog.show();
    }

    /**
     * Runs on the worker thread and returns the result field. That field stays null when offline
     * or when the request or parsing throws, and onPostExecute treats null as failure.
     */
    private AroundShopDetailResult loadShopDetail()
    {
        try
        {
            if (Md5Util.isNetworkConnected(context))
            {
                String actionParam = actionItem.actionParam;
                // Example: with locId 42 the URL is the server base, then
                // /weshop/shoploc/wslocdetails., the extension, ?locId=42, and finally the common
                // parameters.
                String url = ServerConfig.getServerUrl(context, "") + "/weshop/shoploc/wslocdetails." + ServerConfig.extension + "?locId=" + locId + ServerConfig.getCommonParams(context);
                result = new AroundShopDetailResult(HttpClient.request(context, url, 0, true, false));
            } else
            {
                // The message is shown on the UI thread, in onPostExecute.
                offline = true;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // This path leaves offline false, so onPostExecute shows remote_url_failed and
            // dismisses the dialog again.
            dialog.dismiss();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return loadShopDetail();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        AroundShopDetailResult aroundshopdetailresult = (AroundShopDetailResult)obj;
        // A response that has no shop counts as a failure, the same as a null result.
        if (aroundshopdetailresult != null && aroundshopdetailresult.shop != null)
        {
            // mode picks the outcome: 0 starts the activity, 1 starts it for a result with code
            // 60234, other non-negative values build the intent but start nothing, and negative
            // values show the detail inline.
            if (mode >= 0)
            {
                ApiClient.debug("ZhuiDebug", "ActionHandle  shopDetail...." + actionItem.actionType);
                ApiClient.debug("ZhuiDebug", "ActionHandle  shopDetail...." + aroundshopdetailresult);
                intent = new Intent(context, BaseActivity.class);
                intent.putExtra("AroundShopDetail", aroundshopdetailresult.shop);
                intent.putExtra("ActionItem", actionItem);
                intent.putExtra("ZID", actionItem.zid);
                intent.putExtra("ActionID", actionItem.actionId);
                intent.putExtra("SourceID", actionItem.sourceId);
                intent.putExtra("ActionParam", actionItem.actionParam);
                intent.putExtra("InnerItem", innerItem);
                // Without keepHistory, the opened screen is flagged no-history, so it drops out of
                // the back stack once the user leaves it.
                if (!actionItem.keepHistory)
                {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                // Mode 1 casts context to Activity, so that mode needs an Activity context.
                if (mode == 0)
                {
                    context.startActivity(intent);
                } else
                if (mode == 1)
                {
                    ((Activity)context).startActivityForResult(intent, 60234);
                }
            } else
            {
                // Negative mode shows the detail inline instead of opening a new screen
                WeShopAroundDetailView weshoparounddetailview = new WeShopAroundDetailView(context);
                weshoparounddetailview.setLayoutParams(layoutApp);
                // bind takes a BaseActivity, so inline mode needs context to be one. The view gets
                // layoutApp as its layout parameters before it is added.
                weshoparounddetailview.bind((BaseActivity)context, aroundshopdetailresult.shop);
                layout.addView(weshoparounddetailview);
            }
        } else
        {
            // offline selects no_network. Every other failure, including an exception or a
            // response without a shop, shows remote_url_failed.
            ActionRouter.showResultMessage((Activity)context, context.getString(offline ? R.string.no_network : R.string.remote_url_failed), null);
        }
        dialog.dismiss();
        super.onPostExecute(aroundshopdetailresult);
    }

    private ActionItem actionItem;
    private Context context;
    private LoadingDialog dialog;
    private int mode;
    private Intent intent;
    private int locId;
    private LayoutRelative layout;
    private android.widget.RelativeLayout.LayoutParams layoutApp;
    private InnerItem innerItem;
    private AroundShopDetailResult result;
    /**
     * Written on the worker thread and read in onPostExecute only to pick the message.
     */
    private boolean offline;
}
