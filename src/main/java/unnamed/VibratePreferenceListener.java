/*
 * Handles the vibrate checkbox. The summary shows settings_on or settings_off for the new state,
 * and the state is saved as a boolean under "vibrate" in the app's preferences file.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3218557.LocalSettingsActivity;
import cn.ralrotra.client3218557.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibratePreferenceListener(LocalSettingsActivity activity,
                                     CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;

    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        this.preference.setSummary((Boolean) newValue ? activity.getString(R.string.settings_on) : activity.getString(R.string.settings_off));
        SharedPreferences settings =
                activity.getSharedPreferences("cn.ralrotra.client3218557_preferences", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor e = settings.edit();
        // The same unboxed Boolean drives both the summary and the stored value, so the two always
        // agree.
        e.putBoolean("vibrate", (Boolean) newValue);
        e.commit();
        // Returning true accepts the change, so the checkbox also updates its own checked state.
        return true;
    }
}
