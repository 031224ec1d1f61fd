/*
 * Wraps SharedPreferences. enabled is read once from bgnotification in the constructor, and
 * putBoolean does not refresh it.
 */
package unnamed;

import android.content.SharedPreferences;

/** Reads and writes one preferences file; enabled is the background-notify setting. */
public final class PrefsHelper {
	private SharedPreferences prefs;
	public boolean enabled;

	public PrefsHelper(SharedPreferences prefs) {
		this.prefs = prefs;
		enabled = prefs.getBoolean("bgnotification", false);
	}

	public final String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public final void putString(String key, String value) {
		// commit writes synchronously and returns only once the value is stored.
		prefs.edit().putString(key, value).commit();
	}

	public final void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
