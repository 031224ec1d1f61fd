/*
 * Widget references for a linear row of the personal center view: top and bottom layouts, two
 * icons, a title, a subtitle and two value texts. The constructor stores nothing, so all fields
 * start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;

public final class PersonalCenterLinearHolder
{

    PersonalCenterLinearHolder(WeShopPersonalCenterView view)
    {
    }

    LinearLayout layoutTop;
    ImageView iconLeft;
    ImageView iconRight;
    TextView textTitle;
    TextView textSubtitle;
    TextView textValueFirst;
    TextView textValueSecond;
    LinearLayout layoutBottom;
}
