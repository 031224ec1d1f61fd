/*
 * Passes its arguments to SimpleAdapter unchanged and adds no behaviour, so data, layout and the
 * paired from and to arrays work exactly as SimpleAdapter defines.
 */
package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** Rows of maps: each key of from is shown in the view of to at the same index. */
public final class MapListAdapter extends SimpleAdapter {
	public MapListAdapter(Context context, List<? extends Map<String, ?>> data, int layout, String[] from, int[] to) {
		super(context, data, layout, from, to);
	}
}
