/*
 * Click handler on an OptionListAdapter's view that starts LocalSettingsActivity from the
 * adapter's activity with a plain explicit intent carrying no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.LocalSettingsActivity;

final class SettingsButtonListener implements View.OnClickListener {
    private OptionListAdapter owner;

    SettingsButtonListener(OptionListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent settings = new Intent(owner.activity, LocalSettingsActivity.class);
        owner.activity.startActivity(settings);
    }
}
