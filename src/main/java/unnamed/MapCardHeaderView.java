/*
 * Inflates the map card header layout and hands each of its views (photo, title, subtitle,
 * address, phone and call button) to MapCardActivity's static bind methods.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.MapCardActivity;
import cn.ralrotra.client3218557.R;

public final class MapCardHeaderView extends LinearLayout {
  public MapCardHeaderView(
      MapCardActivity activity,
      Context context) {
    super(context);

    inflate(context, R.layout.mapcard_header_view, this);

    MapCardActivity.bindPhoto(activity,
        (ImageView) findViewById(R.id.photo));
    MapCardActivity.bindTitle(activity,
        (TextView) findViewById(R.id.title));
    MapCardActivity.bindSubtitle(activity,
        (TextView) findViewById(R.id.subtitle));
    MapCardActivity.bindAddress(activity,
        (TextView) findViewById(R.id.address));
    MapCardActivity.bindPhone(activity,
        (TextView) findViewById(R.id.phone));
    MapCardActivity.bindCallButton(activity,
        (RelativeLayout) findViewById(R.id.call));

    // bindCard runs only after every header view has been handed over.
    MapCardActivity.bindCard(activity);
  }
}
