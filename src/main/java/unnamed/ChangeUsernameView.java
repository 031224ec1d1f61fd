/*
 * Builds the change-username screen. It inflates the changeusername layout into this view, passes
 * the old and new name fields to ChangeUsernameClickListener on the submit text view, and shows
 * changemembername as the title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.ChangeUsernameActivity;
import cn.ralrotra.client3218557.R;

public final class ChangeUsernameView extends RelativeLayout {

    final ChangeUsernameActivity activity;

    public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
        super(context);
        this.activity = activity;

        // The layout must be inflated first, or the lookups below find no views for these ids.
        inflate(context, R.layout.changeusername, this);
        EditText oldFirst = (EditText) findViewById(R.id.oldusernameedit);
        EditText newFirst = (EditText) findViewById(R.id.newusernameedit);
        TextView submit = (TextView) findViewById(R.id.changeusernamesubmit);

        submit.setOnClickListener(new ChangeUsernameClickListener(this, activity, oldFirst, newFirst));



        activity.showMessage(getResources().getString(R.string.changemembername), null);
    }

}
