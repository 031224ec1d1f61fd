/*
 * Builds its picture list by reflection on its own items field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The reply to a picture upload: the stored pictures; a refused upload throws. */
public class PicGroup {
	public ActionResult status;
	public List<PicItem> items = new ArrayList<PicItem>();

	public PicGroup(HttpJsonResult r) throws Exception {
		status = new ActionResult(r.getObject("StatusInfo"));
		// a refused upload (请先登录) fails as an unreachable server does
		if (!status.success)
			throw new Exception(status.message);
		// Reads the items field's generic type by reflection, so JsonBinder knows to build PicItem
		// objects from the array.
		items = (List<PicItem>) JsonBinder.value(getClass().getField("items").getGenericType(), r.json.optJSONArray("items"));
		// A null from JsonBinder becomes an empty list.
		if (items == null)
			items = new ArrayList<PicItem>();
	}
}
