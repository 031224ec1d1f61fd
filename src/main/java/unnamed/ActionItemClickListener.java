/*
 * Handles item clicks on any grid except the menu grid. The clicked position is taken as an index
 * into the app info's action groups, and that group's first item is routed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3218557.main;

public final class ActionItemClickListener implements AdapterView.OnItemClickListener {

	private main activity;
	
	public ActionItemClickListener (main activity) {
		this.activity = activity;
	}
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
    	ActionItem item;
    	if (parent!=main.getMenuGrid(activity)) {
    		if (main.getAppInfo(activity).actionGroups.size()>position) {
	    	// A group with several items routes its first item together with an InnerItem that
	    	// wraps the whole group, and a group with one item routes it alone. An empty group, or
	    	// a position past the last group, does nothing.
	    	if (((ActionGroup)main.getAppInfo(activity).actionGroups.get(position)).items.size()>1) {
    			InnerItem li = new InnerItem(true,(ActionGroup)main.getAppInfo(activity).actionGroups.get(position),null);
    			ActionRouter.route(activity, (ActionItem)((ActionGroup)main.getAppInfo(activity).actionGroups.get(position)).items.get(0), li);
	    	} else if (((ActionGroup)main.getAppInfo(activity).actionGroups.get(position)).items.size() == 1) {
    			item = (ActionItem)((ActionGroup)main.getAppInfo(activity).actionGroups.get(position)).items.get(0);
    			ActionRouter.route(activity, item, null);
	    	}
    		}
    	}
    }
    
}
