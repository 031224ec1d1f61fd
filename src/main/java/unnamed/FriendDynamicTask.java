/*
 * Fetches the friend dynamics in the background while a loading dialog, shown as soon as the task
 * is constructed, covers the screen, then acts on the result on the UI thread. The background step
 * stores the list in a field that onPostExecute reads. When the status succeeds, startMode decides
 * among three outcomes: the list goes to a new BaseActivity, to one started for a result, or to a
 * WeShopFriendDynamicView added to the given container. A null list or a failed status is reported
 * through ActionRouter instead, and the dialog is dismissed last in every branch.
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
import cn.ralrotra.client3218557.view.WeShopFriendDynamicView;

public final class FriendDynamicTask extends AsyncTask {

    private Context context;
    private LoadingDialog loadingDialog;
    private ActionItem actionItem;
    private FriendDynamicList friendDynamicList;

    private InnerItem innerItem;
    private Intent intent;

    private int startMode; //-1 widget, 0 activity, 1 activity for result

    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    public FriendDynamicTask(Context context, ActionItem actionItem, int startMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem  = actionItem;
        this.startMode = startMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    @Override
    protected final Object doInBackground (Object... params){
        return this.loadFriendDynamics();
    }

    @Override
    protected final void onPostExecute(Object result){
        FriendDynamicList list = (FriendDynamicList)result;
        // The field set by loadFriendDynamics is tested, not the cast result; it stays null when
        // the request threw, which leads to the remote_url_failed message below.
        if(friendDynamicList !=null){
            if(friendDynamicList.status.success){
                if(startMode >=0){
                    // The whole ActionItem is packed into the intent, and so are its zid,
                    // actionId, sourceId and actionParam fields as separate extras, along with the
                    // list and the InnerItem.
                    this.intent = new Intent(context, BaseActivity.class);
                    this.intent.putExtra("FriendDynamicList", friendDynamicList);
                    this.intent.putExtra("ActionItem", actionItem);
                    this.intent.putExtra("ZID", actionItem.zid);
                    this.intent.putExtra("ActionID", actionItem.actionId);
                    this.intent.putExtra("SourceID", actionItem.sourceId);
                    this.intent.putExtra("ActionParam", actionItem.actionParam);
                    this.intent.putExtra("InnerItem", innerItem);

                    // setFlags replaces any existing flags, so a start without history carries
                    // only FLAG_ACTIVITY_NO_HISTORY.
                    if(!actionItem.keepHistory)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Mode 1 casts the context to Activity and uses request code 60234; a
                    // startMode above 1 builds the intent but starts nothing.
                    if(startMode==0)
                        this.context.startActivity(intent);
                    else if (startMode==1)
                        ((Activity) this.context).startActivityForResult(intent, 60234);
                }else {
                    // A negative startMode embeds the list in place: the view takes the layout
                    // params passed in, and bindData needs the context to be a BaseActivity.
                    WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(context);
                    dynamicView.setLayoutParams(this.layoutParams);
                    dynamicView.bindData((BaseActivity)context, friendDynamicList);
                    container.addView(dynamicView);
                }
            }else {
                // Both message paths cast the context to Activity, so this task needs an Activity
                // context even when the result is embedded.
                ActionRouter.showResultMessage((Activity)context, friendDynamicList.status.message,friendDynamicList.status);
            }
        }else {
            ActionRouter.showResultMessage((Activity)this.context, this.context.getString(R.string.remote_url_failed),null);
        }
        // Runs after every branch, so the dialog closes whether the result was started, embedded
        // or reported as an error.
        this.loadingDialog.dismiss();
        super.onPostExecute(list);
    }

    private FriendDynamicList loadFriendDynamics(){
        try {
            // The fixed arguments 1 and 20 are passed as given; the result is kept in the field so
            // that onPostExecute can read it.
            this.friendDynamicList = ApiClient.getFriendDynamics(this.context, 1, 20);
        }catch (Exception e){
            e.printStackTrace();
            this.loadingDialog.dismiss();
        }
        return friendDynamicList;
    }

}
