/*
 * Deletes the files directly inside the app's cache directory and then confirms with a short
 * toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import cn.ralrotra.client3218557.R;

/** The "clear cache" entry: drops the cached replies and pictures. */
final class OptionFourthActionListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionFourthActionListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		File[] files = adapter.activity.getCacheDir().listFiles();
		// listFiles gives null when the directory cannot be read, and the loop then does nothing;
		// the toast is shown whatever each delete returns.
		for (int i = 0; files != null && i < files.length; i++)
			files[i].delete();
		Toast.makeText(adapter.activity, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
	}
}
