/*
 * Runs on the UI thread after a load that the server reported as failed. It shows the failure,
 * then replaces the list's adapter with a single row holding the server's message.
 */
package unnamed;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListFullPostRunnable implements Runnable {

	private ActionResult result;
	private String message;
	private ListFullLoadRunnable loader;

	ListFullPostRunnable(ListFullLoadRunnable loader, ActionResult result,
			String message) {
		this.loader = loader;
		this.result = result;
		this.message = message;
	}

	public void run() {

		loader.listView.showFailure(this.result);

		// A one-entry list of maps binds the key text to the content view of the l_feed_top row.
		ArrayList data = new ArrayList();
		HashMap localHashMap = new HashMap();
		localHashMap.put("text", message);
		data.add(localHashMap);
		MapListAdapter adapter = new MapListAdapter(CListFullView.getHostActivity(loader.listView),
				data, R.layout.l_feed_top, new String[] { "text" },
				new int[] { R.id.fdt_content });
		CListFullView.getListView(loader.listView).setAdapter(adapter);
	}
}
