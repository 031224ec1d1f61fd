package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopLoginView;

public final class OpenSecondLinkListener implements View.OnClickListener {

    private WeShopLoginView loginView;

    public OpenSecondLinkListener(WeShopLoginView loginView) {
        this.loginView = loginView;
    }

    public final void onClick(View view) {
        // A null or empty MyApplication.helpUrl shows the fallback toast instead of routing. Otherwise
        // it routes with actionId = 20, actionType = 10 and url set to that value.
        if (MyApplication.helpUrl != null && !MyApplication.helpUrl.equals("")) {
            ActionItem item = new ActionItem();
            item.actionId = 20;
            item.actionType = 10;
            item.url = MyApplication.helpUrl;
            ActionRouter.route(WeShopLoginView.getActivity(this.loginView), item, null);
        }
        else {
            Toast.makeText(WeShopLoginView.getActivity(this.loginView), WeShopLoginView.getActivity(this.loginView).getResources().getString(R.string.link_unavailable), Toast.LENGTH_SHORT)
                .show();
        }
    }
}
