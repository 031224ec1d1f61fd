package unnamed;

import android.content.Intent;

/** Told of the result of a screen that its host started. */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
