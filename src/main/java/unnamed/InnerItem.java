/*
 * Carries whether to show tabs, the group and its selected item; it is serializable, so it can
 * travel with the item.
 */
package unnamed;

import java.io.Serializable;

/** Travels with the first item of a group that has several: the group, shown as tabs. */
public final class InnerItem implements Serializable {
	public boolean showTabs;
	public ActionGroup group;
	public ActionItem selected;

	public InnerItem(boolean showTabs, ActionGroup group, ActionItem selected) {
		this.showTabs = showTabs;
		this.group = group;
		this.selected = selected;
	}
}
