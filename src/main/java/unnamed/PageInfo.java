/*
 * Copies four fields from an ActionItem into serializable form. zid becomes a string, and a null
 * sourceId becomes an empty one.
 */
package unnamed;

import java.io.Serializable;

/** What a content or detail page shows: its module, its item and the action's parameters. */
public final class PageInfo implements Serializable {
	public String moduleId;
	public String itemId;
	public String extraParam;
	public String serverId;

	public PageInfo(ActionItem item) {
		moduleId = String.valueOf(item.zid);
		itemId = item.sourceId == null ? "" : item.sourceId;
		extraParam = item.actionParam;
		serverId = item.serverId;
	}
}
