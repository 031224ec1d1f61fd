/*
 * Inflates the title bar layout into this view and exposes its title text view as label and its
 * layout_padding view as line; the activity argument is unused.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;

public final class TitleBarView extends LinearLayout {

    public TextView label;
    public View line;

    public TitleBarView(BaseActivity activity, Context context) {
        super(context);

        inflate(context, R.layout.view_titlebar, this);
        this.line = findViewById(R.id.layout_padding);
        this.label = (TextView) findViewById(R.id.txt_title);

    }

}
