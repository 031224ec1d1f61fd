/*
 * Receives the same request code, result code and data that the activity receives; each
 * implementer tests the codes itself.
 */
package unnamed;

import android.content.Intent;

/** A screen's share of its activity's results, handed on by BaseActivity. */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
