/*
 * Package-private widget references for a card row of the personal center view: banner, avatar,
 * badge, name, level, points, divider, count and container. The constructor stores nothing, so
 * every field starts null until it is assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.component.LayoutImageView;
import cn.ralrotra.client3218557.component.RoundImageView;
import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;

public final class PersonalCenterCardHolder
{

    PersonalCenterCardHolder(WeShopPersonalCenterView view)
    {
    }

    LayoutImageView imageBanner;
    RoundImageView avatar;
    ImageView iconBadge;
    TextView textName;
    TextView textLevel;
    TextView textPoints;
    View divider;
    TextView textCount;
    LinearLayout layoutContainer;
}
