/*
 * Handles a change to the start-time list preference. The summary shows the chosen value followed
 * by settings_time_suffix, and the raw value is saved as a string under "starttime" in the app's
 * preferences file.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3218557.LocalSettingsActivity;
import cn.ralrotra.client3218557.R;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private ListPreference preference;

    public StartTimePreferenceListener(LocalSettingsActivity activity,
                                       ListPreference preference) {
        this.activity = activity;
        this.preference = preference;

    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // A ListPreference delivers its value as a String, so "8" appears as "8" plus the suffix.
        this.preference.setSummary((String) newValue + activity.getString(R.string.settings_time_suffix));
        SharedPreferences settings =
                activity.getSharedPreferences("cn.ralrotra.client3218557_preferences", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor e = settings.edit();
        e.putString("starttime", (String) newValue);
        e.commit();
        // Returning true accepts the change, so the list preference also keeps the new value.
        return true;
    }
}
