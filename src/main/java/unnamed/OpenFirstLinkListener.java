package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopLoginView;

public final class OpenFirstLinkListener implements View.OnClickListener {

    private WeShopLoginView loginView;

    public OpenFirstLinkListener(WeShopLoginView loginView) {
        this.loginView = loginView;
    }

    public final void onClick(View view) {
        // A null or empty MyApplication.agreementUrl shows the fallback toast instead of routing. Otherwise
        // it routes with actionId = 20, actionType = 10 and url set to that value.
        if (MyApplication.agreementUrl != null && !MyApplication.agreementUrl.equals("")) {
            ActionItem item = new ActionItem();
            item.actionId = 20;
            item.actionType = 10;
            item.url = MyApplication.agreementUrl;
            ActionRouter.route(WeShopLoginView.getActivity(this.loginView), item, null);
        }
        else {
            Toast.makeText(WeShopLoginView.getActivity(this.loginView), WeShopLoginView.getActivity(this.loginView).getResources().getString(R.string.link_unavailable), Toast.LENGTH_SHORT)
                .show();
        }
    }
}
