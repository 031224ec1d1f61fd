package unnamed;

import android.content.Intent;

/** Told of the results that come back to a BaseActivity. */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
