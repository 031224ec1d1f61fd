package unnamed;

import android.content.Intent;

/** A screen's part that handles the result of a screen it started. */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
