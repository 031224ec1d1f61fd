/*
 * Dialog button handler reached through an AccountOptionListener's adapter: from the adapter's
 * activity it opens ManageAccountActivity with the isExtends extra set to true, whichever button
 * index it receives.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3218557.ManageAccountActivity;

final class ExtendAccountListener implements DialogInterface.OnClickListener {
    private AccountOptionListener owner;

    ExtendAccountListener(AccountOptionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.adapter.activity, ManageAccountActivity.class);
        intent.putExtra("isExtends", true);
        owner.adapter.activity.startActivity(intent);
    }
}
