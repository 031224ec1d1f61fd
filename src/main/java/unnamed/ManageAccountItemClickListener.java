/*
 * Routes a tap in the account-management list to the matching screen and starts it with an
 * "isExtends" extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3218557.ChangePasswordActivity;
import cn.ralrotra.client3218557.ChangeUsernameActivity;
import cn.ralrotra.client3218557.LoginActivity;
import cn.ralrotra.client3218557.ManageAccountActivity;
import cn.ralrotra.client3218557.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {

    private ManageAccountView outer;

    /**
     * The activity argument is not stored; the context comes from outer.activity.
     */
    ManageAccountItemClickListener(ManageAccountView outer, ManageAccountActivity activity) {
        this.outer = outer;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Positions follow the order of the four labels in ManageAccountView: 0 change name, 1
        // change password, 2 changemember, which opens LoginActivity, and 3 user center.
        switch (position) {
            case 0: {
                intent.setClass(outer.activity, ChangeUsernameActivity.class);
                break;
            }
            case 1: {
                intent.setClass(outer.activity, ChangePasswordActivity.class);
                break;
            }
            case 2: {
                intent.setClass(outer.activity, LoginActivity.class);
                break;
            }
            case 3: {
                intent.setClass(outer.activity, UserInfoActivity.class);
                break;
            }
        }
        // Every screen started here gets isExtends set to true, whichever row was tapped.
        intent.putExtra("isExtends", true);
        outer.activity.startActivity(intent);


    }

}
