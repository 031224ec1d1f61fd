/*
 * One callback that writes a screen's input into a Bundle.
 */
package unnamed;

import android.os.Bundle;

/** Puts a screen's input into the activity's saved state. */
public interface StateSaver {
	void saveState(Bundle state);
}
