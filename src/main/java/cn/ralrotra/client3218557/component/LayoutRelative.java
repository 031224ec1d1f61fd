/*
 * A plain RelativeLayout with only a context constructor, so it can be created in code but not
 * inflated from XML.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.widget.RelativeLayout;

/** The container that a screen is built into inline (inner tabs). */
public class LayoutRelative extends RelativeLayout {
	public LayoutRelative(Context context) {
		super(context);
	}
}
