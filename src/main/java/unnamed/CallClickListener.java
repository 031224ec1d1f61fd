/*
 * Opens the phone dialer with the card's phone number filled in, reading the number from the init
 * task's MapCardActivity when the click happens.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3218557.MapCardActivity;

final class CallClickListener implements View.OnClickListener {
    private MapCardInitTask outer;

    CallClickListener(MapCardInitTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        Uri uri = Uri.parse("tel:" + MapCardActivity
                .getCardInfo(outer.activity).phone);
        // ACTION_DIAL only shows the number in the dialer; the user still places the call.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        outer.activity.startActivity(it);
    }
}
