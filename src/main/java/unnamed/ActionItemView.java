/*
 * Row view for one action entry. It inflates its layout into itself and exposes the left and right
 * panels, the icon and the button as public fields for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ActionView;

public final class ActionItemView extends LinearLayout {

	public RelativeLayout leftPanel;
	public RelativeLayout rightPanel;
	public ImageView icon;
	public Button actionButton;

	public ActionItemView(ActionView actionView, Context context) {
		super(context);
		// Inflation must come before the lookups below, because findViewById searches only the
		// children it adds.
		inflate(context, R.layout.int_action_item, this);
		
		leftPanel = (RelativeLayout) findViewById(R.id.int_action_left);
		rightPanel = (RelativeLayout) findViewById(R.id.int_action_right);
		icon = (ImageView) findViewById(R.id.int_action_icon);
		actionButton = (Button) findViewById(R.id.int_action_button);
		
	}
	
}
