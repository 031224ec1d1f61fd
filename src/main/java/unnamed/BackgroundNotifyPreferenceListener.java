/*
 * Handles the background-notification checkbox. Turning it on starts, and turning it off stops,
 * the service chosen by the backgroundnotifymode string resource. It then updates the checkbox
 * summary and stores the choice under "bgnotification" in the app's preferences file. Mode "http"
 * maps to CheckNewService and "socket" maps to TuisongService. Any other mode value touches no
 * service but still saves the flag.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3218557.CheckNewService;
import cn.ralrotra.client3218557.LocalSettingsActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotifyPreferenceListener implements Preference.OnPreferenceChangeListener {

    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotifyPreferenceListener(LocalSettingsActivity activity,
                                              CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;

    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SharedPreferences settings =
                activity.getSharedPreferences("cn.ralrotra.client3218557_preferences", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor e = settings.edit();
        // newValue is the checkbox's new state, unboxed as a Boolean; the start branch and the
        // stop branch mirror each other.
        if ((Boolean) newValue) {
            // start the service matching the configured notify mode
            if (activity.getString(R.string.backgroundnotifymode).equals("http")) {
                activity.startService(new Intent(activity, CheckNewService.class));
            }
            if (activity.getString(R.string.backgroundnotifymode).equals("socket")) {
                activity.startService(new Intent(activity, TuisongService.class));
            }
            this.preference.setSummary(activity.getString(R.string.settings_on));
            e.putBoolean("bgnotification", true);
        } else {
            if (activity.getString(R.string.backgroundnotifymode).equals("http")) {
                activity.stopService(new Intent(activity, CheckNewService.class));
            }
            if (activity.getString(R.string.backgroundnotifymode).equals("socket")) {
                activity.stopService(new Intent(activity, TuisongService.class));
            }
            this.preference.setSummary(activity.getString(R.string.settings_off));
            e.putBoolean("bgnotification", false);
        }
        // commit writes synchronously before the method returns; returning true accepts the
        // change, so the checkbox keeps its new state.
        e.commit();
        return true;
    }
}
