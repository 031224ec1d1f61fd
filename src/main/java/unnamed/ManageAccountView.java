/*
 * Builds the account-management screen. It inflates the layout, stores the list view on the
 * activity, fills the list with four labels, attaches ManageAccountItemClickListener and shows the
 * manageaccount title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.ManageAccountActivity;
import cn.ralrotra.client3218557.R;

public final class ManageAccountView extends RelativeLayout {

    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;

        inflate(context, R.layout.manageaccount, this);

        // The list view is kept on the activity, which can then reach it after this constructor.
        activity.listView = (ListView) findViewById(R.id.manageaccountlistview);
        activity.listView.setDividerHeight(1);
        // The label order fixes what each position opens in ManageAccountItemClickListener's
        // switch, so reordering the labels means changing that switch too.
        activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1,
                new String[]{activity.getString(R.string.changemembername),
                        activity.getString(R.string.changememberpassword),
                        activity.getString(R.string.changemember),
                        activity.getString(R.string.usercenter)}));

        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));

        activity.showMessage(getResources().getString(R.string.manageaccount), null);
    }

}
