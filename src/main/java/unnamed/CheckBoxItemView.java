/*
 * Wraps the one check box from its inflated layout in a linear layout and exposes it as a public
 * field for callers to set up.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ActionView;

public final class CheckBoxItemView extends LinearLayout {

	public CheckBox checkBox;
	
	public CheckBoxItemView(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.int_check_box, this);
		checkBox = (CheckBox) findViewById(R.id.int_item_check_box);
	}
	
}
