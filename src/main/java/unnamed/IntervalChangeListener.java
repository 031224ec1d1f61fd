/*
 * Handles a change of the check-interval list preference. It updates the summary to the chosen
 * entry's label and saves the raw value under the interval key in the named preferences file. It
 * then restarts CheckNewService when the notify-mode string resource reads http.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3218557.CheckNewService;
import cn.ralrotra.client3218557.LocalSettingsActivity;
import cn.ralrotra.client3218557.R;

/**
 * 时间间隔修改监听
 */
public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity settingsActivity;
    private ListPreference intervalPref;

    public IntervalChangeListener(LocalSettingsActivity settingsActivity, ListPreference intervalPref) {
        this.settingsActivity = settingsActivity;
        this.intervalPref = intervalPref;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // 未匹配时索引为 3
        int selectedIndex = 3;
        // Only the first three values are compared; for example, a newValue equal to
        // intervalValues[1] picks intervalEntries[1] as the summary.
        for (int i = 0; i < 3; i++) {
            if (settingsActivity.intervalValues[i].equals(newValue)) {
                selectedIndex = i;
                break;
            }
        }
        intervalPref.setSummary(settingsActivity.intervalEntries[selectedIndex]);
        // 保存设置
        SharedPreferences sp = settingsActivity.getSharedPreferences("cn.ralrotra.client3218557_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The cast expects the list preference to deliver a String value, and commit writes
        // synchronously before the service is restarted.
        editor.putString("interval", (String) newValue);
        editor.commit();
        // 检测提醒设置
        if (settingsActivity.getString(R.string.backgroundnotifymode).equals("http")) {
            // http模式：关闭后重新开启通知服务
            settingsActivity.stopService(new Intent(settingsActivity, CheckNewService.class));
            settingsActivity.startService(new Intent(settingsActivity, CheckNewService.class));
        }
        // Returning true lets the preference framework also store the new value.
        return true;
    }
}
